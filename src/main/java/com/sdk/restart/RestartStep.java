/*
 * Runs the restart sub-chain with a RestartState resolved from the processing state. The chain
 * clears the candidate queue unless a restart was requested, sends the UI request, and then runs
 * the restart continue and finish steps.
 */
package com.sdk.restart;

import com.sdk.chain.Callback;
import com.s.aq.ClearOutcomeStep;
import com.sdk.restartsteps.RestartContinueStep;
import com.sdk.restartsteps.RestartFinishStep;
import com.s.aq.UiRequestStep;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;

import org.jetbrains.annotations.NotNull;

public final class RestartStep implements ProcessingStep {
    private final Resolver<RestartState> resolver;

    private RestartStep(@NotNull Resolver<RestartState> resolver) {
        this.resolver = resolver;
    }

    public RestartStep() {
        // The default constructor uses RestartStateResolver; the private constructor takes any
        // resolver.
        this(new RestartStateResolver());
    }

    @Override // com.s.resolver.ProcessingStep
    public final void process(Callback callback, Object obj) {
        ProcessingStep.DefaultImpls.process(this, callback, (SdkContext) obj);
    }

    @Override // com.s.resolver.ProcessingStep
    public final void execute(@NotNull SdkContext sdkContext) {
        // The steps run in the order they are added, and each shown step calls proceed after its
        // own work. The queue is therefore cleared before the UI request is sent.
        sdkContext.runWith(this.resolver, new StepChain<>().add(new ClearOutcomeStep()).add(new UiRequestStep()).add(new RestartContinueStep()).add(new RestartFinishStep()));
    }
}
