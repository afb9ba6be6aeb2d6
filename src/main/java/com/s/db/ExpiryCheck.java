/*
 * Handles an expired application using two configuration flags. Decline is tested before online,
 * and with neither flag set the expiry is ignored and the chain proceeds.
 */
package com.s.db;

import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class ExpiryCheck implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext ks) {

        TerminalActionAnalysisData TAAData = (TerminalActionAnalysisData) ks.resolvedData();
        boolean expiredApplication = TAAData.expiredApplication;

        if (expiredApplication) {
            // When both flags are set, declineIfCardExpired is tested first, so the result is
            // decline, not online.
            if (TAAData.declineIfCardExpired) {
                ks.decline();
                return;
            }
            if (TAAData.processOnlineIfCardExpired) {
                ks.goOnline();
                return;
            }
            // An expired application with both flags false takes the same path as an unexpired
            // one.
            ks.proceed();
            return;
        }
        ks.proceed();
    }
}
