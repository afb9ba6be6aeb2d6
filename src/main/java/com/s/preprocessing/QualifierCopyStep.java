/*
 * Gives each combination's ProcessingOptions the TerminalTransactionQualifiers returned by copy()
 * of the configured ones, with the CVM-required and online-cryptogram-required bits cleared, then
 * proceeds. FloorLimitStep and QualifierUpdateStep set those bits only on the qualifiers held in
 * ProcessingOptions. Starting them cleared means that only this transaction's limit and flag
 * checks can raise them.
 */
package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class QualifierCopyStep implements ProcessingStep {
    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        for (Pair pair : ((PreProcessingData) sdkContext.getData()).preProcessingIndicators) {
            CombinationConfiguration combinationConfiguration = (CombinationConfiguration) pair.getFirst();
            ProcessingOptions processingOptions = (ProcessingOptions) pair.getSecond();
            TerminalTransactionQualifiers terminalTransactionQualifiers = combinationConfiguration.getTerminalTransactionQualifiers();
            // Combinations without configured qualifiers keep null qualifiers, which later
            // qualifier steps skip.
            if (terminalTransactionQualifiers != null) {
                // The two bits are reset on the object that copy() returns, and that object is the
                // one the options keep.
                TerminalTransactionQualifiers copy = terminalTransactionQualifiers.copy();
                copy.setCvmRequired(false);
                copy.setOnlineCryptogramRequired(false);
                processingOptions.qualifiers = copy;
            }
        }
        sdkContext.getData();
        sdkContext.proceed();
    }
}
