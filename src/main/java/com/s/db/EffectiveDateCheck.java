/*
 * Sends the transaction online when the application is not yet effective and otherwise proceeds.
 * CheckChain adds it as the last check.
 */
package com.s.db;

import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class EffectiveDateCheck implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext ks) {
        TerminalActionAnalysisData TAAData = (TerminalActionAnalysisData) ks.resolvedData();
        // There is no decline path here; a not-yet-effective application only forces online.
        if (TAAData.applicationNotEffectiveYet) {
            ks.goOnline();
        } else {
            ks.proceed();
        }
    }
}
