/*
 * Copies a FlagState setting into the processing result flags. The step marks the flags as set,
 * writes the setting into bit eight, then passes control to the next step.
 */
package com.sdk.flags;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.factory.FlagState;
import com.sdk.flow.FlowCallback;
import com.core.model.ByteInfo;
import com.sdk.results.ResultFlags;

import org.jetbrains.annotations.NotNull;

public final class FlagUpdateStep implements ProcessingStep {

    @Override
    public final void execute(FlowCallback callback, Object data) {
        ProcessingStep.DefaultImpls.executeStep(this, callback, (SdkContext) data);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        // The ResultFlags object comes from the processing data, so the change stays in place
        // after this step finishes.
        ResultFlags resultFlags = context.getProcessingData().i();
        resultFlags.setFlag(true);
        // The context data must be a FlagState; any other type throws ClassCastException here.
        FlagState state = (FlagState) context.getData();
        boolean flag = state.settings.flag;
        resultFlags.flags.set(ByteInfo.BitPosition.EIGHTH, flag);
        // Proceeds only after both writes, so later steps see the updated bit.
        context.proceed();
    }
}
