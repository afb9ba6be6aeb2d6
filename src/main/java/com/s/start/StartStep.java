/*
 * A step that does no work and only proceeds, placed at the head of the start and continue chains.
 */
package com.s.start;

import com.s.callback.StepCallback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class StartStep implements ProcessingStep {
    @Override
    public final void run(StepCallback callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        context.proceed();
    }
}
