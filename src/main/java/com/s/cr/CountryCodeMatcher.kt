package com.s.cr

import com.gardatia.application.ApplicationVersionData
import com.gardatia.bits.FlagByte
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

internal class CountryCodeMatcher : ProcessingStep<Any?> {
    override fun process(data: SdkContext<Any?>) {
        val processingData = data.input() as ApplicationVersionData
        with(processingData) {
            if (cardApplicationVersion.isNotEmpty() && terminalApplicationVersion.isNotEmpty()) {
                val isMatch = cardApplicationVersion == terminalApplicationVersion
                data.processingData().verificationResults().byte2.set(FlagByte.Bit.EIGHTH, !isMatch)
            }
        }
        data.proceed()
    }
}
