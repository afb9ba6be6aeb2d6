/*
 * Clears three flags on the shared processing data, then lets the chain continue.
 * ProcessingPipeline runs it first so later steps start from false values.
 */
package com.s.be;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.payment.callback.Callback2;

import org.jetbrains.annotations.NotNull;

public final class ProcessingFlagsReset implements ProcessingStep {
    @Override
    public final void handle(Callback2 callback, Object o) {
        ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) o);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        final ProcessingData data = sdkContext.getProcessingData();
        // The flags are cleared on the shared ProcessingData object itself, so every later step
        // that reads them through the same context sees false.
        data.kFlag = false;
        data.lFlag = false;
        data.mFlag = false;
        sdkContext.proceed();
    }
}
