/*
 * Rebuilds the pre-processing indicator list by pairing each CombinationConfiguration in
 * data.inputs with a fresh ProcessingOptions, then proceeds. The other steps in this package read
 * and set their flags on these pairs, so this step has to run before them for their flags to
 * reflect the current transaction.
 */
package com.s.preprocessing;

import androidx.room.util.a_2;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class IndicatorInitStep implements ProcessingStep {
    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        PreProcessingData data = (PreProcessingData) sdkContext.getData();
        // Clearing first makes a rerun replace the earlier pairs and drop their flags, instead of
        // appending duplicates.
        data.preProcessingIndicators.clear();
        // inputs is cast to a list of CombinationConfiguration without a check, so an element of
        // another type fails here. An empty list leaves no pairs, which CombinationCheckStep
        // treats as grounds to terminate.
        for (CombinationConfiguration configuration : (List<CombinationConfiguration>) data.inputs) {
            Pair<CombinationConfiguration, ProcessingOptions> pair = TuplesKt.to(configuration, new ProcessingOptions());
            data.preProcessingIndicators.add(pair);
        }
        sdkContext.proceed();
    }

    // Returns the cached value, refreshing it whenever the call count is a multiple of 6307127
    public static int cachedValue() {
        return callCount++ % 6307127 != 0 ? cachedValue : (cachedValue = a_2.b(1845621553));
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    public static int callCount;
    public static int cachedValue;
}
