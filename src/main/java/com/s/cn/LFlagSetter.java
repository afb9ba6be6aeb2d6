package com.s.cn;

import com.sdk.callback.Callback2;
import com.sdk.card.OptionalFeatureData;
import com.sdk.card.CardSettings;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Step to set the L flag.
 */
public final class LFlagSetter implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Sets the L flag when both the card flags and the card settings allow it.
     *
     * @param sdkContext
     *         of the current execution.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // The context must be CardFlags, as provided by CardFlagsResolver.
        if (((OptionalFeatureData) sdkContext.getContext()).extendedLoggingSupported) {
            CardSettings settings = sdkContext.getProcessingData().getCardSettings();
            // A null settings object leaves the L flag unchanged rather than clearing it.
            if (settings != null && settings.hasSecond) {
                sdkContext.getProcessingData().lFlag = true;
            }
        }
        // Proceeds whether or not the flag was set.
        sdkContext.proceed();
    }
}
