/*
 * Runs a processing step that fetches extended logging data through the SDK's data exchange and
 * then finishes through the base step's complete path. When extended logging is off, it completes
 * at once with no data. Otherwise a 30-second timer and the response callback race, and the shared
 * handled flag lets only the first of them act. Its response wraps the command template data in a
 * COMMAND_TEMPLATE TLV and appends any billing TLV passed to complete.
 */
package com.s.bk

import androidx.room.util.a_2
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.payment.command.CommandResult
import com.s.resolver.SdkContext
import com.s.resolver.Variant
import com.s.tasks.ScheduledTask
import java.util.concurrent.atomic.AtomicBoolean

class OnlineProcessing(private val sdk: SdkContext<*>) : ProcessingStep(sdk) {
    private val timeoutMillis = 30_000L
    /**
     * Set by whichever of the timeout and the response comes first, so a response arriving after
     * the timeout is dropped.
     */
    private val handled = AtomicBoolean(false)
    private var timeoutHandle: ScheduledTask<Unit>? = null

    override fun resultCode(): Int = 0

    override fun process() {
        val processingData = sdk.processingData()
        if (!processingData.extendedLoggingEnabled) {
            completeWithoutData(this)
            return
        }

        // On timeout, mark the step as handled and report a processing error.
        timeoutHandle = sdk.schedule(timeoutMillis) {
            handled.set(true)
            sdk.endApplication(Variant.SECOND, UiRequest.MessageIdentifier.PROCESSING_ERROR, true)
        }

        val request = ExtendedLoggingDataRequest(sdk.processingData())
        // The request fields are read here; their values are not used.
        request.pdol
        request.pdolUpdate
        request.cardFeatureVersionNumber
        request.cardFeatureDescriptor
        sdk.dataExchange().request(request) { response ->
            timeoutHandle?.cancel()
            // The flag is checked even after cancel because the timeout may already have run;
            // getAndSet makes the check and the claim one atomic step.
            if (handled.getAndSet(true)) return@request
            complete(response.extendedLoggingData)
        }
    }

    override fun buildResponse(): CommandResult {
        return buildSdk.commandSender().sendCommand(
            Tlv(EmvTag.COMMAND_TEMPLATE.tag(), commandData()).toByteArray()
                    + billingBytes()
        )
    }

    companion object {
        @JvmField
        var counter = 0
        @JvmField
        var cachedId = 0

        // Refreshes the cached value once every 9486700 calls.
        @JvmStatic
        fun nextId(): Int {
            if (counter++ % 9486700 == 0) cachedId = a_2.a()
            return cachedId
        }

        /** The same value, under the name the tap-to-pay simulator's dispatchers call. */
        @JvmStatic
        fun nextValue(): Int = nextId()
    }
}
