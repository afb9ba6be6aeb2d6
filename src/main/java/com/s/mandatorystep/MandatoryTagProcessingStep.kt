/*
 * Turns the mandatory tag check into a processing step. It takes the TransactionState out of the
 * ProcessingInput it receives and runs a one-step nested chain with a
 * MandatoryCheckTagValidationStep for the tag and range. The outer context finishes when that
 * chain completes.
 */
package com.s.mandatorystep

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.resolver.Holder
import com.s.resolver.ProcessingStep
import com.s.resolver.SdkContext
import com.s.engine.StepChainBuilder
import com.s.mandatory.MandatoryCheckTagValidationStep
import com.s.processing.ProcessingInput
import kotlin.ranges.IntRange

internal class MandatoryTagProcessingStep(
    private val emvTag: EmvTag,
    private val ofsetRange: IntRange?
) : ProcessingStep<Any?> {
    /**
     * Leaves the range null.
     */
    constructor(emvTag: EmvTag) : this(emvTag, null)

    override fun execute(ks: SdkContext<Any?>) {
        ks
            .runNested(
                Holder((ks.data() as ProcessingInput).state),
                StepChainBuilder()
                    .addStep(
                        MandatoryCheckTagValidationStep(emvTag, ofsetRange)
                    )
                    .onComplete { ks.finish() }
                    .build()
            )
    }
}
