package com.s.postcapture;

import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.selection.SelectPpseStep;
import com.sdk.combination.SelectionStateResolver;

import org.jetbrains.annotations.NotNull;

/**
 * After the card was captured: SELECT PPSE on the transaction's combination selection (the
 * combinations that pre-processing kept), which the candidate list is built from.
 */
public final class PostCaptureStep implements ProcessingStep {
    @Override
    public final void process(@NotNull SdkContext context) {
        context.runChain(new SelectionStateResolver(), new StepChain<>().add(new SelectPpseStep()));
    }
}
