package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.squareup.wire.Message
import kotlinx.coroutines.runBlocking

/**
 * A bound service that answers the calls of [CotsRequestHandler] through the handler that
 * [createMessageHandler] makes. Each call is one transaction: its code is
 * [IBinder.FIRST_CALL_TRANSACTION] plus the call's place in [CotsRequestHandler] (activateReader
 * 0, ..., killAidlServer 11), the data holds the encoded request as a byte array and the reply
 * the encoded response.
 */
abstract class AbstractCotsService : Service() {
    abstract suspend fun createMessageHandler(): Any?

    override fun onBind(intent: Intent): IBinder {
        val handler = runBlocking { createMessageHandler() } as CotsRequestHandler
        return object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                val call = code - IBinder.FIRST_CALL_TRANSACTION
                if (call !in 0..11) return super.onTransact(code, data, reply, flags)
                reply?.writeByteArray(answer(handler, call, data.createByteArray()!!).encode())
                return true
            }
        }
    }

    private fun answer(handler: CotsRequestHandler, call: Int, request: ByteArray): Message<*, *> =
        when (call) {
            0 -> handler.activateReader(CotsActivateReaderRequest.ADAPTER.decode(request))
            1 -> handler.disconnectReader(CotsDisconnectReaderRequest.ADAPTER.decode(request))
            2 -> handler.collectPaymentMethod(CotsCollectPaymentMethodRequest.ADAPTER.decode(request))
            3 -> handler.simulatedCollectPaymentMethod(
                CotsSimulatedCollectPaymentMethodRequest.ADAPTER.decode(request),
            )
            4 -> handler.cancelCollectPaymentMethod(
                CotsCancelCollectPaymentMethodRequest.ADAPTER.decode(request),
            )
            5 -> handler.handleNonCardPaymentMethodConfirmation(
                CotsHandleNonCardPaymentMethodConfirmationRequest.ADAPTER.decode(request),
            )
            6 -> handler.chargeAttemptChanged(CotsChargeAttemptChangedRequest.ADAPTER.decode(request))
            7 -> handler.updateReader(CotsUpdateReaderRequest.ADAPTER.decode(request))
            8 -> handler.setEndToEndTestParameters(
                CotsSetEndToEndTestParametersRequest.ADAPTER.decode(request),
            )
            9 -> handler.collectPin(CotsCollectPinRequest.ADAPTER.decode(request))
            10 -> handler.discoverReader(CotsDiscoverReaderRequest.ADAPTER.decode(request))
            else -> handler.killAidlServer(CotsKillAidlServerRequest.ADAPTER.decode(request))
        }
}
