package com.s.cn;

import com.sdk.callback.Callback2;
import com.sdk.card.OptionalFeatureData;
import com.sdk.card.CardSettings;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Step to set the K flag.
 */
public final class KFlagSetter implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Sets the K flag when both the card flags and the card settings allow it.
     *
     * @param sdkContext
     *         of the current execution.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // The flag is only ever set here, never cleared; a false result keeps the earlier value.
        if (((OptionalFeatureData) sdkContext.getContext()).dataStorageSupported) {
            CardSettings settings = sdkContext.getProcessingData().getCardSettings();
            // Both the card capability and a non-null settings entry are required.
            if (settings != null && settings.kFlagAllowed) {
                sdkContext.getProcessingData().kFlag = true;
                sdkContext.getProcessingData().getCardSettings();
            }
        }
        // Always proceeds after checking.
        sdkContext.proceed();
    }
}
