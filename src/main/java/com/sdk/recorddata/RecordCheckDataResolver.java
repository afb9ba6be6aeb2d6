/*
 * Collects the seven record-step flags into a new RecordCheckData on each call. The terminal
 * transaction qualifiers, the cryptogram information data, the selected candidate and the
 * verification results each supply part of them, and onlineRequested is copied directly from the
 * processing data.
 */
package com.sdk.recorddata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import app.cardreader.Candidate;

public final class RecordCheckDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext context) {

        ProcessingData processingData = context.processingData();
        boolean onlineCryptogramRequired = processingData.terminalTransactionQualifiers().isOnlineCryptogramRequired();
        boolean tc = processingData.cryptogramInformationData().seventhOnly;
        boolean arqc = processingData.cryptogramInformationData().eighthOnly;
        Candidate candidate = processingData.candidateQueue.selected;
        // A null selected candidate reads as no deferred authorization support.
        boolean deferredAuthorizationSupported = candidate != null ? candidate.deferredAuthorizationSupported : false;
        // These are the same verification-result tests that feed cdaFailed and
        // offlineDataAuthenticationWasNotPerformed in TerminalActionAnalysisDataResolver, so both
        // snapshots agree on them when read from unchanged data.
        boolean cdaFailed = processingData.getVerificationResults().isThird();
        boolean onlineRequested = processingData.onlineRequested;
        boolean odaNotPerformed = processingData.getVerificationResults().isEighth();
        return new RecordCheckData(onlineCryptogramRequired, tc, arqc, deferredAuthorizationSupported, cdaFailed, onlineRequested, odaNotPerformed);
    }
}
