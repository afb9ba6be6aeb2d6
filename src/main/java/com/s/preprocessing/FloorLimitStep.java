/*
 * For each combination, compares the authorized amount with a floor limit and calls
 * onFloorLimitExceeded when the amount is strictly greater, then proceeds. The reader contactless
 * floor limit takes precedence. The terminal floor limit is checked only when the reader limit is
 * absent, and a combination with neither limit is left untouched. The qualifiers changed on an
 * exceeded limit are those held in ProcessingOptions, which QualifierCopyStep fills from the
 * configuration.
 */
package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.core.model.Amount;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class FloorLimitStep implements ProcessingStep {
    /**
     * An offline-only reader cannot request a cryptogram, so the combination is flagged through
     * applicationNotAllowed. Otherwise an online cryptogram is requested when qualifiers exist, and
     * floorLimitExceeded is set either way.
     */
    private static void onFloorLimitExceeded(ProcessingOptions processingOptions) {
        TerminalTransactionQualifiers terminalTransactionQualifiers = processingOptions.qualifiers;
        // Missing qualifiers count as not offline-only, so floorLimitExceeded is still set.
        if (terminalTransactionQualifiers == null || !terminalTransactionQualifiers.isReaderOfflineOnly()) {
            if (terminalTransactionQualifiers != null) {
                terminalTransactionQualifiers.setOnlineCryptogramRequired(true);
            }
            processingOptions.floorLimitExceeded = true;
            return;
        }
        // Reached only for offline-only qualifiers. floorLimitExceeded stays unset in this case.
        processingOptions.applicationNotAllowed = true;
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        sdkContext.getTransactionData();
        PreProcessingData data = (PreProcessingData) sdkContext.getData();
        for (Pair pair : data.preProcessingIndicators) {
            CombinationConfiguration combinationConfiguration = (CombinationConfiguration) pair.getFirst();
            ProcessingOptions processingOptions = (ProcessingOptions) pair.getSecond();
            Amount readerContactlessFloorLimit = combinationConfiguration.getReaderContactlessFloorLimit();
            Amount terminalFloorLimit = combinationConfiguration.getTerminalFloorLimit();
            TransactionData transactionData = data.transactionData;
            // A configured reader limit decides on its own. With a reader limit of 50.00, a
            // terminal limit of 20.00 and an amount of 30.00, nothing is flagged, because the
            // terminal limit is never consulted.
            if (readerContactlessFloorLimit != null) {
                // The comparison is strict: a limit of 50.00 with an amount of 50.00 is not
                // exceeded, unlike the inclusive contactless and CVM limits.
                if (readerContactlessFloorLimit.getValue().compareTo(transactionData.getAmountAuthorized().getValue()) < 0) {
                    onFloorLimitExceeded(processingOptions);
                }
            } else if (terminalFloorLimit != null && terminalFloorLimit.getValue().compareTo(transactionData.getAmountAuthorized().getValue()) < 0) {
                onFloorLimitExceeded(processingOptions);
            }
        }
        // This step never terminates the context, even after setting applicationNotAllowed.
        sdkContext.proceed();
    }
}
