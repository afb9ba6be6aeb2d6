/*
 * Runs the card flag checks and the flag setters as one chain over the context supplied by
 * OptionalFeatureResolver.
 */
package com.sdk.start;

import com.sdk.callback.Callback2;
import com.sdk.card.OptionalFeatureResolver;
import com.s.cn.ApplicationCheckStep;
import com.s.cn.FlagsPresenceCheck;
import com.s.cn.KFlagSetter;
import com.s.cn.LFlagSetter;
import com.s.cn.MFlagSetter;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/**
 * Flow that checks the card flags and sets the K, L and M flags.
 */
public final class CardFlagsFlow implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // Order matters: the two checks come first and either may stop the flow before any setter
        // runs; each setter then sets its flag only when its card flag and its card setting are
        // both true.
        sdkContext.runFlowWithContext(new OptionalFeatureResolver(), new StepChain()
                .add(new FlagsPresenceCheck())
                .add(new ApplicationCheckStep())
                .add(new KFlagSetter())
                .add(new LFlagSetter())
                .add(new MFlagSetter()));
    }
}
