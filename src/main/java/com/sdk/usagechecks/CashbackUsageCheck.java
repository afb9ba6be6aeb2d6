/*
 * Marks the service as not allowed unless the card allows it for this transaction's region, then
 * always proceeds.
 */
package com.sdk.usagechecks;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.functions.Callback2;
import com.core.flags.StatusFlags;

import org.jetbrains.annotations.NotNull;

public final class CashbackUsageCheck implements ProcessingStep {


    @Override
    public final void run(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.run(this, callback, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        UsageCheckData data = (UsageCheckData) context.getState();
        StatusFlags results = context.getProcessingData().getVerificationResults();
        // A domestic transaction uses the second byte's eighth bit and an international one its
        // seventh; a clear bit passes true.
        results.setServiceNotAllowed(!(data.domestic ? data.usageControl.secondEighthFlag : data.usageControl.secondSeventhFlag));
        context.proceed();
    }
}
