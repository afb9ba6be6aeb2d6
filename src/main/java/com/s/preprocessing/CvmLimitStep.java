package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.core.model.Amount;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Sets cvmLimitExceeded for each combination whose reader CVM-required limit the authorized amount
 * reaches or exceeds.
 */
public final class CvmLimitStep implements ProcessingStep {
    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        PreProcessingData data = (PreProcessingData) sdkContext.getData();
        sdkContext.getTransactionData();
        for (Pair pair : data.preProcessingIndicators) {
            ProcessingOptions processingOptions = (ProcessingOptions) pair.getSecond();
            Amount readerCvmRequiredLimit = ((CombinationConfiguration) pair.getFirst()).getReaderCvmRequiredLimit();
            // The limit is inclusive, so an amount equal to it already sets cvmLimitExceeded; a
            // missing limit never does.
            if (readerCvmRequiredLimit != null && readerCvmRequiredLimit.getValue().compareTo(data.transactionData.getAmountAuthorized().getValue()) <= 0) {
                processingOptions.cvmLimitExceeded = true;
            }
        }
        sdkContext.proceed();
    }
}
