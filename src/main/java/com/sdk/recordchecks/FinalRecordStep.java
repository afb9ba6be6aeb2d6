package com.sdk.recordchecks;

import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.recorddata.RecordCheckData;

import org.jetbrains.annotations.NotNull;

/**
 * The offline decision. A card approval (TC) stands only when offline data authentication was
 * performed and did not fail; otherwise it goes online where the candidate allows deferred
 * authorisation, and is declined where it does not. Any other cryptogram (AAC) is a decline.
 */
public final class FinalRecordStep implements ProcessingStep<RecordCheckData> {
    @Override
    public final void process(@NotNull SdkContext<RecordCheckData> context) {
        RecordCheckData data = context.getState();
        if (!data.tc) {
            context.decline();
        } else if (!data.cdaFailed && !data.odaNotPerformed) {
            context.approve();
        } else if (data.deferredAuthorizationSupported) {
            context.goOnline();
        } else {
            context.decline();
        }
    }
}
