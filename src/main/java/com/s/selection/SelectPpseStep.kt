/*
 * Sends a PPSE select with a fixed name and stores the response on the CombinationSelection input,
 * then proceeds. The input must be of that type, or the cast fails.
 */
package com.s.selection

import com.s.combination.CombinationSelection
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext

class SelectPpseStep : ProcessingStep<Any?> {
    private val ppseName = "2PAY.SYS.DDF01"

    override fun execute(sdk: SdkContext<Any?>) {
        val combinationSelection = sdk.input() as CombinationSelection

        sdk.perform({
            combinationSelection.selection =
                sdk.commands().selectPpse(ppseName)
        }) {
            sdk.proceed()
        }
    }
}
