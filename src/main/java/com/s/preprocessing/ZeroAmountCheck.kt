/*
 * For a zero authorized amount, flags each candidate's options: nothing when zero amount is
 * allowed for offline, applicationNotAllowed when zero amount is explicitly disallowed, and
 * zeroAmount otherwise. The step never fails on its own.
 */
package com.s.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

class ZeroAmountCheck : ProcessingStep<Any?> {
    override fun execute(context: SdkContext<Any?>) {
        val data = (context.state() as PreProcessingData)

        data.preProcessingIndicators.forEach { indicator ->
            val configuration = indicator.first
            val options = indicator.second

            // A null value here is treated like false.
            val zeroAmountAllowedForOfflineAllowed =
                configuration.zeroAmountAllowedForOfflineAllowed

            if (data.transactionData.amountAuthorized.isEqualTo(0.0)) {
                    // <zeroAmountAllowedForOfflineAllowed> shall override <zeroAmountAllowed>
                    if (zeroAmountAllowedForOfflineAllowed == true) {
                        // nothing to flag
                    } else {
                        // Only an explicit false blocks the application, so a null
                        // zeroAmountAllowed falls through to the zeroAmount flag.
                        if (configuration.zeroAmountAllowed == false) {
                            options.applicationNotAllowed = true
                        } else {
                            options.zeroAmount = true
                        }
                    }
                
            }
        }

        context.proceed()
    }
}
