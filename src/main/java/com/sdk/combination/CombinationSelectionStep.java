/*
 * Runs the combination-selection sub-chain. It resolves a CombinationSelection from the context,
 * then runs PreSelectionStep and CandidateListStep in order against that state.
 */
package com.sdk.combination;

import com.s.aj.CandidateListStep;
import com.sdk.chain.Callback;
import com.sdk.preselection.PreSelectionStep;
import com.s.combination.CombinationSelection;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;

import org.jetbrains.annotations.NotNull;

public final class CombinationSelectionStep implements ProcessingStep {
    private final Resolver<CombinationSelection> resolver;

    private CombinationSelectionStep(@NotNull Resolver<CombinationSelection> resolver) {
        this.resolver = resolver;
    }

    public CombinationSelectionStep() {
        // The default resolver keeps one CombinationSelection in the processing state and returns
        // it, so repeated runs share the same state.
        this(new SelectionStateResolver());
    }

    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }

    @Override // com.s.resolver.ProcessingStep
    public final void execute(@NotNull SdkContext sdkContext) {
        // CandidateListStep runs second and reads the selection response and combination pairs
        // from the resolved state.
        sdkContext.runWith(this.resolver, new StepChain<>().add(new PreSelectionStep()).add(new CandidateListStep()));
    }
}
