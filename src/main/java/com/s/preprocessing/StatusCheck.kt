/*
 * Marks a status check as requested for each candidate whose configuration supports one when the
 * authorized amount equals 1.0, then always proceeds.
 */
package com.s.preprocessing

import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

class StatusCheck : ProcessingStep<Any?> {

    /**
     * This is the only amount that triggers the check, compared through isEqualTo.
     */
    private val threshold = 1.0

    override fun execute(context: SdkContext<Any?>) {
        val data = context.state() as PreProcessingData
        data.preProcessingIndicators.forEach { indicator ->
            val configuration = indicator.first
            val options = indicator.second
            val statusCheckSupported = configuration.statusCheckSupported

            // Because of the == true test, a null statusCheckSupported counts as unsupported.
            if (statusCheckSupported == true &&
                data.transactionData.amountAuthorized.isEqualTo(threshold)
            ) {
                    options.statusCheckRequested = true
            }
        }
        context.proceed()
    }
}
