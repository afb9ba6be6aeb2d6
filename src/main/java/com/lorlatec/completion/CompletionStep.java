package com.lorlatec.completion;

import com.lorlatec.callback.Callback;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/** The payment flow's last step: its flow is done, and the kernel's steps go on. */
public final class CompletionStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        context.finish();
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }
}
