package com.stripe.cots.simulator

import android.content.Context
import com.stripe.cots.aidlservice.CotsActivateReaderRequest
import com.stripe.cots.aidlservice.CotsActivateReaderResponse
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCancelCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedRequest
import com.stripe.cots.aidlservice.CotsChargeAttemptChangedResponse
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsCollectPinRequest
import com.stripe.cots.aidlservice.CotsCollectPinResponse
import com.stripe.cots.aidlservice.CotsDisconnectReaderRequest
import com.stripe.cots.aidlservice.CotsDisconnectReaderResponse
import com.stripe.cots.aidlservice.CotsDiscoverReaderRequest
import com.stripe.cots.aidlservice.CotsDiscoverReaderResponse
import com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationRequest
import com.stripe.cots.aidlservice.CotsHandleNonCardPaymentMethodConfirmationResponse
import com.stripe.cots.aidlservice.CotsKillAidlServerRequest
import com.stripe.cots.aidlservice.CotsKillAidlServerResponse
import com.stripe.cots.aidlservice.CotsServiceRequestHandler
import com.stripe.cots.aidlservice.CotsSetEndToEndTestParametersRequest
import com.stripe.cots.aidlservice.CotsSetEndToEndTestParametersResponse
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse
import com.stripe.cots.aidlservice.CotsUpdateReaderRequest
import com.stripe.cots.aidlservice.CotsUpdateReaderResponse
import kotlinx.coroutines.runBlocking

/**
 * The simulated reader's side of the service. The simulated collection waits for the simulated
 * tap on [SimulatedContactlessPaymentActivity]; canceling answers that wait with a cancel. The
 * other calls have nothing to do on a simulated reader and answer at once.
 */
class SimulatedCotsServiceRequestHandler(
    val context: Context,
    private val installationUuid: String,
) : CotsServiceRequestHandler {
    override fun activateReader(input: CotsActivateReaderRequest) = CotsActivateReaderResponse()

    override fun disconnectReader(input: CotsDisconnectReaderRequest) = CotsDisconnectReaderResponse()

    override fun collectPaymentMethod(input: CotsCollectPaymentMethodRequest) =
        CotsCollectPaymentMethodResponse()

    override fun simulatedCollectPaymentMethod(
        input: CotsSimulatedCollectPaymentMethodRequest,
    ): CotsSimulatedCollectPaymentMethodResponse = runBlocking { SimulatedCollectPaymentCall(input, this@SimulatedCotsServiceRequestHandler)() }

    override fun cancelCollectPaymentMethod(
        input: CotsCancelCollectPaymentMethodRequest,
    ): CotsCancelCollectPaymentMethodResponse {
        SimulatedContactlessPaymentActivity.paymentResultFlow().compareAndSet(null, false)
        return CotsCancelCollectPaymentMethodResponse()
    }

    override fun handleNonCardPaymentMethodConfirmation(
        input: CotsHandleNonCardPaymentMethodConfirmationRequest,
    ) = CotsHandleNonCardPaymentMethodConfirmationResponse()

    override fun chargeAttemptChanged(input: CotsChargeAttemptChangedRequest) =
        CotsChargeAttemptChangedResponse()

    override fun updateReader(input: CotsUpdateReaderRequest) = CotsUpdateReaderResponse()

    override fun setEndToEndTestParameters(input: CotsSetEndToEndTestParametersRequest) =
        CotsSetEndToEndTestParametersResponse()

    override fun collectPin(input: CotsCollectPinRequest) = CotsCollectPinResponse()

    override fun discoverReader(input: CotsDiscoverReaderRequest) = CotsDiscoverReaderResponse()

    override fun killAidlServer(input: CotsKillAidlServerRequest) = CotsKillAidlServerResponse()
}
