package com.sdk.gate

import com.core.model.ByteInfo
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * Offline data authentication goes on only for a card that supports combined data authentication
 * (Application Interchange Profile byte 1, bit 1); for any other card it is left undone, and the
 * TVR keeps "offline data authentication was not performed".
 */
class CdaSupportCheck : ProcessingStep<Any?> {
    override fun process(context: SdkContext<Any?>) {
        val aip = context.processingData().findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tagHex())?.content
        if (aip != null && aip.isNotEmpty() && ByteInfo(aip[0]).isSet(ByteInfo.BitPosition.FIRST)) {
            context.proceed()
        } else {
            context.processingData().verificationResults.setOdaNotPerformed(true)
            context.finish()
        }
    }
}
