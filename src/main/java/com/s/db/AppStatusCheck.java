/*
 * Decides the outcome for an AAC decision. It reports the PID limit when that limit is reached and
 * offline data authentication was performed without a CDA failure, and it declines otherwise. Any
 * non-AAC decision proceeds.
 */
package com.s.db;

import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class AppStatusCheck implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext ks) {

        TerminalActionAnalysisData TAAData = (TerminalActionAnalysisData) ks.resolvedData();
        boolean isAac = TAAData.isAac;

        if (isAac) {
            // Example: isAac and pidLimitReached true, ODA performed and cdaFailed false gives
            // onPidLimitReached; with cdaFailed true the same data gives decline.
            if (TAAData.pidLimitReached
                    && !TAAData.offlineDataAuthenticationWasNotPerformed
                    && !TAAData.cdaFailed) {
                ks.onPidLimitReached();
                return;
            }
            ks.decline();
            return;
        }
        ks.proceed();
    }
}
