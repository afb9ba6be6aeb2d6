package com.sdk.checks;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.sdk.bytes.Flags;
import com.sdk.chain.Callback2;
import com.sdk.outcome.Outcome;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.sdk.state.ProcessingState;
import com.sdk.status.Status;

import org.jetbrains.annotations.NotNull;

public final class CaPublicKeyCheck implements ProcessingStep {
    @Override
    public final void execute(Callback2 callback2, Object value) {
        ProcessingStep.DefaultImpls.execute(this, callback2, (SdkContext) value);
    }

    @Override
    public final void process(@NotNull SdkContext context) {
        Outcome outcome = context.getData().i();
        Status status = context.getData().j();
        outcome.setActive(false);
        status.indicators.set(Flags.Position.EIGHTH, true);
        ProcessingState state = (ProcessingState) context.getState();
        boolean complete = state.caPkIndex.getContent() != null && state.issuerPKCertificate.getContent() != null && state.issuerPKExponent.getContent() != null && state.issuerPKRemainder.getContent() != null && state.signedStaticData.getContent() != null;
        state.caPkIndex.getContent();
        state.issuerPKCertificate.getContent();
        state.issuerPKExponent.getContent();
        state.issuerPKRemainder.getContent();
        state.signedStaticData.getContent();
        if (complete) {
            TerminalCAPublicKey terminalCAPublicKey = ((ProcessingState) context.getState()).caPublicKey;
            if (terminalCAPublicKey != null) {
                String rid = ((ProcessingState) context.getState()).rid;
                ((ProcessingState) context.getState()).caPkIndex.getContent();
                terminalCAPublicKey.getPublicKeyModulus();
                terminalCAPublicKey.getExponent();
                context.proceed();
                return;
            }
            String rid = ((ProcessingState) context.getState()).rid;
            ((ProcessingState) context.getState()).caPkIndex.getContent();
        }
        Outcome failedOutcome = context.getData().i();
        failedOutcome.markFailure();
        failedOutcome.commit();
        context.terminate();
    }
}
