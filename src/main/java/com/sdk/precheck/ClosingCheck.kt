package com.sdk.precheck

import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

/** Ends the key recovery: the TVR as it now stands is written to the transaction's data (95). */
class ClosingCheck : ProcessingStep<Any?> {
    override fun process(context: SdkContext<Any?>) {
        context.processingData().verificationResults.commit()
        context.proceed()
    }
}
