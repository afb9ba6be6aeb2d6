package com.s.cn;

import com.sdk.callback.Callback2;
import com.sdk.card.OptionalFeatureData;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Stops the flow when none of the K, L and M flags is supported.
 */
public final class FlagsPresenceCheck implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * @param sdkContext
     *         of the current execution.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        OptionalFeatureData flags = (OptionalFeatureData) sdkContext.getContext();
        // The flow continues if any one of the three is supported.
        if (!flags.dataStorageSupported && !flags.extendedLoggingSupported && !flags.tearingRecoverySupported) {
            // Returning here keeps stop and proceed from both being called.
            sdkContext.stop();
            return;
        }
        sdkContext.proceed();
    }
}
