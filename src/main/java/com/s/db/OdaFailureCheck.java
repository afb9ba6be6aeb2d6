/*
 * Acts only on a TC decision where offline data authentication was not performed or CDA failed. In
 * that case it switches interface if configured, else goes online if configured, else proceeds.
 * AAC and other decisions proceed untouched.
 */
package com.s.db;

import com.sdk.actiondata.TerminalActionAnalysisData;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class OdaFailureCheck implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext ks) {

        TerminalActionAnalysisData TAAData = (TerminalActionAnalysisData) ks.resolvedData();
        boolean isTc = TAAData.isTc;

        if (isTc) {
            if (TAAData.offlineDataAuthenticationWasNotPerformed
                    || TAAData.cdaFailed) {

                // Example: isTc, cdaFailed and both the switch and online flags set gives
                // switchInterface, because the switch flag is tested first.
                if (TAAData.switchOtherInterfaceIfOdaFailed) {
                    ks.switchInterface();
                    return;
                }
                // Despite its name, processOnlineIfCdaFailed also applies when offline data
                // authentication was not performed, since the outer test accepts either failure.
                if (TAAData.processOnlineIfCdaFailed) {
                    ks.goOnline();
                    return;
                }
                ks.proceed();
                return;
            }
            ks.proceed();
            return;
        }
        ks.proceed();
    }
}
