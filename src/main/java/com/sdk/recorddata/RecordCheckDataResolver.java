package com.sdk.recorddata;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.selection.Candidate;

/**
 * Snapshots the processing data into a RecordCheckData for the record steps.
 */
public final class RecordCheckDataResolver implements Resolver {

    @Override
    public final Object resolve(SdkContext ks) {

        ProcessingData ProcessingData = ks.processingData();
        boolean offlineCryptogramsRequired = ProcessingData.terminalTransactionQualifiers().isOnlineCryptogramRequired();
        boolean tc = ProcessingData.m().tc;
        boolean arqc = ProcessingData.m().arqc;
        Candidate candidate = ProcessingData.h.c;
        // A missing candidate yields false.
        boolean candidateFlag = candidate != null ? candidate.optionFlag : false;
        boolean thirdRead = ProcessingData.i().isThird();
        boolean onlineRequested = ProcessingData.P;
        boolean matchingPID = ProcessingData.i().odaNotPerformed();
        // Argument order must follow the constructor: the online-cryptogram result fills
        // referenceControl and odaNotPerformed fills cardExpired.
        RecordCheckData ZipIntegrity = new RecordCheckData(offlineCryptogramsRequired, tc, arqc, candidateFlag, thirdRead, onlineRequested, matchingPID);
        return ZipIntegrity;
    }
}
