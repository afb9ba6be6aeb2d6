package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.a_2;
import com.talrolio.mpos.sdk.transaction.processing.b_2;
import com.core.model.Amount;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Sets e for each combination whose reader CVM-required limit the authorized amount reaches or
 * exceeds.
 */
public final class CvmLimitStep implements ProcessingStep {
    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        b_2 data = (b_2) sdkContext.getData();
        sdkContext.getTransactionData();
        for (Pair pair : (ArrayList<Pair>) data.a) {
            a_2 processingOptions = (a_2) pair.getSecond();
            Amount readerCvmRequiredLimit = ((CombinationConfiguration) pair.getFirst()).getReaderCvmRequiredLimit();
            // The limit is inclusive, so an amount equal to it already sets e; a missing limit
            // never does.
            if (readerCvmRequiredLimit != null && readerCvmRequiredLimit.getValue().compareTo(data.b.getAmountAuthorized().getValue()) <= 0) {
                processingOptions.e = true;
            }
        }
        sdkContext.proceed();
    }
}
