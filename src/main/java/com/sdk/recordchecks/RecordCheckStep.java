package com.sdk.recordchecks;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.recorddata.RecordCheckData;

import org.jetbrains.annotations.NotNull;

/** A card that asked for online authorisation (ARQC), or a transaction that must go online, goes online. */
public final class RecordCheckStep implements ProcessingStep<RecordCheckData> {
    @Override
    public final void process(@NotNull SdkContext<RecordCheckData> context) {
        RecordCheckData data = context.getState();
        if (data.arqc || data.onlineRequested) {
            context.goOnline();
            return;
        }
        context.proceed();
    }
}
