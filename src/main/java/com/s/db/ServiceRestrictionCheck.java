/*
 * Declines when any one of three flags holds: requested service not allowed, card on the terminal
 * exception file, or ICC data missing. Otherwise it proceeds. The test does not look at whether
 * the decision is TC or AAC.
 */
package com.s.db;

import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class ServiceRestrictionCheck implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext ks) {

        TerminalActionAnalysisData TAAData = (TerminalActionAnalysisData) ks.resolvedData();
        boolean requestedServiceNotAllowed = TAAData.requestedServiceNotAllowed;

        if (requestedServiceNotAllowed || TAAData.cardAppearsOnTerminalExceptionFile || TAAData.iccDataMissing) {
            ks.decline();
            return;
        }
        ks.proceed();
    }
}
