/*
 * Tries to restore card data from a tearing-recovery source for the selected candidate before the
 * processing chain continues. It first clears the cardSourceApplied flag on every call. It sets
 * the flag again only when the source loaded a match and was applied to the processing data. The
 * source is loaded only when the selected candidate supports tearing recovery, mFlag is set and
 * the source is not already loaded, and every path then reaches context.proceed().
 */
package com.melnonex.analysis;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.callback.Callback2;
import com.s.dx.EmvCardSource;
import com.s.dx.TearingRecoveryLogMatchingData;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import app.cardreader.Candidate;

import org.jetbrains.annotations.NotNull;

public final class CardholderAnalysis implements ProcessingStep {

    @Override
    public final void handle(Callback2 callback2, Object obj) {
        // The cast requires obj to be an SdkContext; any other type throws ClassCastException
        // before the default handling runs.
        ProcessingStep.DefaultImpls.handle(this, callback2, (SdkContext) obj);
    }

    @Override
    public final void process(@NotNull SdkContext context) {

        context.processingData().cardSourceApplied = false;

        Candidate candidate = context.processingData().candidateQueue.selected;
        // A missing selected candidate counts as no tearing-recovery support, so the recovery
        // block is skipped.
        boolean tearingRecoverySupported = candidate != null ? candidate.tearingRecoverySupported : false;

        if (tearingRecoverySupported && context.processingData().mFlag) {

            EmvCardSource source = context.cardSource();

            // A source that is already loaded is neither reloaded nor reapplied, so
            // cardSourceApplied stays false in that case too.
            if (!source.isLoaded()) {
                ProcessingData processingData = context.processingData();
                Candidate candidate2 = processingData.candidateQueue.selected;
                // The match key is the selected candidate's AID (null when none is selected), the
                // card feature descriptor and the selected TLV.
                boolean loaded = source.load(new TearingRecoveryLogMatchingData(candidate2 != null ? candidate2.aid : null, processingData.cardFeatureDescriptor(), processingData.getSelectedTlv()));
                if (!loaded) {
                    // A failed load clears the source and leaves cardSourceApplied false.
                    source.clear();
                } else {
                    source.apply(processingData);
                    processingData.cardSourceApplied = true;
                }
            }
        }
        context.proceed();
    }
}
