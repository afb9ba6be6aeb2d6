package com.sdk.recorddata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import app.cardreader.Candidate;

/**
 * Snapshots the processing data into a RecordCheckData for the record steps.
 */
public final class RecordCheckDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext ks) {

        ProcessingData ProcessingData = ks.processingData();
        boolean offlineCryptogramsRequired = ProcessingData.terminalTransactionQualifiers().isOnlineCryptogramRequired();
        boolean tc = ProcessingData.cryptogramInformationData().seventhOnly;
        boolean arqc = ProcessingData.cryptogramInformationData().eighthOnly;
        Candidate candidate = ProcessingData.candidateQueue.selected;
        // A missing candidate yields false.
        boolean candidateFlag = candidate != null ? candidate.deferredAuthorizationSupported : false;
        boolean thirdRead = ProcessingData.getVerificationResults().isThird();
        boolean onlineRequested = ProcessingData.onlineRequested;
        boolean matchingPID = ProcessingData.getVerificationResults().isEighth();
        // Argument order must follow the constructor: the online-cryptogram result fills
        // referenceControl and odaNotPerformed fills cardExpired.
        RecordCheckData ZipIntegrity = new RecordCheckData(offlineCryptogramsRequired, tc, arqc, candidateFlag, thirdRead, onlineRequested, matchingPID);
        return ZipIntegrity;
    }
}
