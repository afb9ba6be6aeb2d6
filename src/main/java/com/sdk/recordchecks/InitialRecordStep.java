package com.sdk.recordchecks;

import com.s.pipeline.StepErrors;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.resolver.Variant;
import com.sdk.recorddata.RecordCheckData;

import org.jetbrains.annotations.NotNull;

/**
 * The card's cryptogram must fit what the reader asked for: where the reader required an online
 * cryptogram, a card that approved offline (TC) is in error and the application ends.
 */
public final class InitialRecordStep implements ProcessingStep<RecordCheckData> {
    @Override
    public final void process(@NotNull SdkContext<RecordCheckData> context) {
        RecordCheckData data = context.getState();
        if (data.onlineCryptogramRequired && data.tc) {
            StepErrors.Companion.fail(context, Variant.SECOND, null, true);
            return;
        }
        context.proceed();
    }
}
