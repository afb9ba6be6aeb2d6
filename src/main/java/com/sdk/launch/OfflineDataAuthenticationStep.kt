/*
 * Gates offline data authentication on whether the processing data holds a Signed Dynamic
 * Application Data TLV. If it does, five checks are chained in a fixed order and run by the
 * context with an ODA data resolver, with a fallback that makes the context proceed. If it does
 * not, the context proceeds at once. The companion uses a call counter to limit how often the
 * thread id is read.
 */
package com.sdk.launch

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.sdk.filter.IccPublicKeyRecoveryStep
import com.sdk.gate.CdaSupportCheck
import com.sdk.precheck.ClosingCheck
import com.sdk.checks.CaPublicKeyCheck
import com.s.engine.ChainBuilder
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.lorrerex.oda.OdaDataResolver
import com.sdk.verification.VerificationStep

class OfflineDataAuthenticationStep : ProcessingStep<Any?> {
    override fun process(context: SdkContext<Any?>) {
        val signedDynamicAppData =
            context.processingData().findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
        signedDynamicAppData?.content
        // Only the tag's presence picks the branch; its content plays no part in the choice.
        val internalAuthCapability = signedDynamicAppData != null
        if (internalAuthCapability) {
            val flow = ChainBuilder<SdkContext<*>>()
                .add(CaPublicKeyCheck())
                .add(CdaSupportCheck())
                .add(VerificationStep())
                .add(IccPublicKeyRecoveryStep())
                .add(ClosingCheck())
                .otherwise { (it as SdkContext<*>).proceed() }
                .build()
            context.runStep(OdaDataResolver(), flow)
        } else {
            context.proceed()
        }
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedThreadId = 0

        // Re-reads the thread id only once every 6917996 calls
        @JvmStatic
        fun threadId(): Int {
            val count = callCount
            // Example: the first call, with the counter at 0, reads the id; calls 1 to 6917995
            // return the cached value and call 6917996 reads it again.
            val remainder = count % 6917996
            callCount = count + 1
            if (remainder != 0) {
                return cachedThreadId
            }
            cachedThreadId = android.os.Process.myTid()
            return cachedThreadId
        }
    }
}
