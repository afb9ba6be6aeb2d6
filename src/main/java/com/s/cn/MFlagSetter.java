package com.s.cn;

import com.sdk.callback.Callback2;
import com.sdk.card.OptionalFeatureData;
import com.sdk.card.CardSettings;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Step to set the M flag.
 */
public final class MFlagSetter implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Sets the M flag when both the card flags and the card settings allow it.
     *
     * @param sdkContext
     *         of the current execution.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        OptionalFeatureData flags = (OptionalFeatureData) sdkContext.getContext();
        if (flags.tearingRecoverySupported) {
            CardSettings settings = sdkContext.getProcessingData().getCardSettings();
            // Null settings leave the M flag unchanged.
            if (settings != null && settings.mFlagAllowed) {
                sdkContext.getProcessingData().mFlag = true;
            }
        }
        // Proceeds in all cases after the check.
        sdkContext.proceed();
    }
}
