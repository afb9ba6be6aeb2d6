/*
 * Processing step for offline data authentication: it clears the ODA-not-performed flag and sets
 * the eighth bit of the first status byte, then requires content in the CA key index, issuer
 * certificate, exponent, remainder and signed dynamic data, plus a terminal CA public key. When
 * all are present it proceeds; otherwise it sets the CDA failure flag, commits the verification
 * results and terminates the chain.
 */
package com.sdk.checks;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.core.flags.StatusFlags;
import com.core.model.ByteInfo;
import com.lorrerex.oda.OfflineDataAuthenticationData;
import com.sdk.chain.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.flags.ByteFlags;

import org.jetbrains.annotations.NotNull;

public final class CaPublicKeyCheck implements ProcessingStep {
    @Override
    public final void execute(Callback2 callback2, Object value) {
        // Casts the value to SdkContext and hands off to the default implementation, which calls
        // process.
        ProcessingStep.DefaultImpls.execute(this, callback2, (SdkContext) value);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        StatusFlags outcome = context.getProcessingData().getVerificationResults();
        ByteFlags status = context.getProcessingData().getTransactionStatusInformation();
        // These two flags are set before any check, so they hold on both the proceed and the
        // terminate paths.
        outcome.setOdaNotPerformed(false);
        status.firstByte.set(ByteInfo.BitPosition.EIGHTH, true);
        OfflineDataAuthenticationData state = (OfflineDataAuthenticationData) context.getState();
        // A null content in any one of the five records sends the step straight to the failure
        // path without looking up the CA key.
        boolean complete = state.getCaPkIndex().getContent() != null && state.getIssuerPKCertificate().getContent() != null && state.getIssuerPKExponent().getContent() != null && state.getIssuerPKReminder().getContent() != null && state.getSignedDynamicApplicationData().getContent() != null;
        state.getCaPkIndex().getContent();
        state.getIssuerPKCertificate().getContent();
        state.getIssuerPKExponent().getContent();
        state.getIssuerPKReminder().getContent();
        state.getSignedDynamicApplicationData().getContent();
        if (complete) {
            TerminalCAPublicKey terminalCAPublicKey = ((OfflineDataAuthenticationData) context.getState()).getCaPublicKey();
            // A missing CA public key falls through to the failure path just as missing records
            // do.
            if (terminalCAPublicKey != null) {
                String rid = ((OfflineDataAuthenticationData) context.getState()).getRid();
                ((OfflineDataAuthenticationData) context.getState()).getCaPkIndex().getContent();
                terminalCAPublicKey.getPublicKeyModulus();
                terminalCAPublicKey.getExponent();
                context.proceed();
                return;
            }
            String rid = ((OfflineDataAuthenticationData) context.getState()).getRid();
            ((OfflineDataAuthenticationData) context.getState()).getCaPkIndex().getContent();
        }
        StatusFlags failedOutcome = context.getProcessingData().getVerificationResults();
        failedOutcome.setCdaFailed();
        // Results are committed after the failure flag is set and before the chain is terminated.
        failedOutcome.commit();
        context.terminate();
    }
}
