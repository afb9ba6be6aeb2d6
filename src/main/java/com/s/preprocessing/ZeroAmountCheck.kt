package com.s.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

/**
 * Marks each entry for a zero authorized amount; nonzero amounts leave all entries unchanged.
 */
class ZeroAmountCheck : ProcessingStep<Any?> {
    override fun execute(context: SdkContext<Any?>) {
        val session = (context.state() as PreProcessingData)

        val tranData = context.transactionData

        session.preProcessingIndicators.forEach { p ->
            val contactless = p.first
            val payment = p.second

            val zeroAmountAllowedForOfflineAllowed =
                contactless.zeroAmountAllowedForOfflineAllowed

            if (session.transactionData.amountAuthorized.isEqualTo(0.0)) {
                    // <zeroAmountAllowedForOfflineAllowed> shall override <zeroAmountAllowed>
                    if (zeroAmountAllowedForOfflineAllowed == true) {
                        // nothing to flag
                    } else {
                        // Only an explicit false disallows the application; null or true marks the
                        // payment as zero amount instead.
                        if (contactless.zeroAmountAllowed == false) {
                            payment.applicationNotAllowed = true
                        } else {
                            payment.zeroAmount = true
                        }
                    }
                
            }
        }

        // Always proceeds; a disallowed application is recorded on the entry, not by failing the
        // step.
        context.proceed()
    }
}
