package com.sdk.start;

import com.sdk.callback.Callback2;
import com.s.be.ProcessingFlagsReset;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Step that runs the flag setup flow.
 */
public final class PreFlowStep implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // A new flag reset step is built on every run, so no state carries over between runs.
        sdkContext.runFlow(new StepChain().add(new ProcessingFlagsReset()));
    }
}
