/*
 * Compares the card and terminal application versions from the step input, records a mismatch in
 * the secondary verification-results byte, and then passes control on.
 */
package com.s.cr

import com.s.processing.ProcessingRestrictionsData
import com.core.model.ByteInfo
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

internal class CountryCodeMatcher : ProcessingStep<Any?> {
    override fun process(data: SdkContext<Any?>) {
        val processingData = data.input() as ProcessingRestrictionsData
        with(processingData) {
            // If either version is empty, the bit keeps whatever value it already had.
            if (cardApplicationVersion.isNotEmpty() && terminalApplicationVersion.isNotEmpty()) {
                val isMatch = cardApplicationVersion == terminalApplicationVersion
                // Bit eight is set on a mismatch and cleared on a match.
                data.processingData().verificationResults().secondary.set(ByteInfo.BitPosition.EIGHTH, !isMatch)
            }
        }
        data.proceed()
    }
}
