package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Applies the outcomes of the earlier limit steps to each combination's copied qualifiers;
 * combinations without qualifiers are skipped.
 */
public final class QualifierUpdateStep implements ProcessingStep {
    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        for (Pair pair : ((PreProcessingData) sdkContext.getData()).preProcessingIndicators) {
            TerminalTransactionQualifiers terminalTransactionQualifiers = ((ProcessingOptions) pair.getSecond()).qualifiers;
            if (terminalTransactionQualifiers != null) {
                ProcessingOptions processingOptions = (ProcessingOptions) pair.getSecond();
                // When floorLimitExceeded or statusCheckRequested is set, an offline-only reader
                // cannot go online, so the combination is flagged through applicationNotAllowed;
                // otherwise an online cryptogram is requested.
                if (processingOptions.floorLimitExceeded || processingOptions.statusCheckRequested) {
                    if (terminalTransactionQualifiers.isReaderOfflineOnly()) {
                        processingOptions.applicationNotAllowed = true;
                    } else {
                        terminalTransactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // The zeroAmount flag gets the same offline-only versus online handling.
                if (processingOptions.zeroAmount) {
                    if (terminalTransactionQualifiers.isReaderOfflineOnly()) {
                        processingOptions.applicationNotAllowed = true;
                    } else {
                        terminalTransactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // The cvmLimitExceeded flag, set by the CVM limit step, turns into the CVM-required
                // qualifier.
                if (processingOptions.cvmLimitExceeded) {
                    terminalTransactionQualifiers.setCvmRequired(true);
                }
            }
        }
        sdkContext.getData();
        sdkContext.proceed();
    }

    // Returns the cached value, refreshing it whenever the call count is a multiple of 5890233
    public static int cachedValue() {
        return callCount++ % 5890233 != 0 ? cachedValue : (cachedValue = androidx.room.util.a_2.a());
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    public static int callCount;
    public static int cachedValue;
}
