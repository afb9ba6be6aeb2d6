/*
 * Runs a two-step sub-flow over the current context data: a tag check on the given tag and range,
 * then TvrOutcomeStep. The outcome step applies when the tag check does not complete the flow.
 */
package com.sdk.tvr;

import com.s.resolver.Holder;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.sdk.flow.FlowCallback;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TvrValidationFlowStep implements ProcessingStep {

    /**
     * Stored and passed on unchanged; it may be null.
     */
    private final IntRange range;

    private final com.talrolio.mpos.sdk.core.emv.tlv.EmvTag tag;

    public TvrValidationFlowStep(@NotNull com.talrolio.mpos.sdk.core.emv.tlv.EmvTag tag, @Nullable IntRange range) {
        this.tag = tag;
        this.range = range;
    }

    @Override
    public final void execute(FlowCallback callback, Object data) {
        ProcessingStep.DefaultImpls.executeStep(this, callback, (SdkContext) data);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        // The tag check must come first, so that an accepted tag completes the flow before the
        // outcome step's failure.
        context.runFlow(new Holder(context.getData()), new StepChain()
            .add(new TvrFlowValidationTagStep(tag, range))
            .add(new TvrOutcomeStep()));
    }
}
