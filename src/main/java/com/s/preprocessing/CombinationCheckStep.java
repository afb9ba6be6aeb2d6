package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Ends the transaction unless at least one combination has applicationNotAllowed still false.
 */
public final class CombinationCheckStep implements ProcessingStep {
    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        ArrayList<Pair<CombinationConfiguration, ProcessingOptions>> indicators = ((PreProcessingData) sdkContext.getData()).preProcessingIndicators;
        // An empty list terminates at once. A null list passes this test and would then fail on
        // the iterator call.
        if (indicators == null || !indicators.isEmpty()) {
            Iterator it = indicators.iterator();
            while (true) {
                if (it.hasNext()) {
                    // At least one combination is still usable
                    if (!((ProcessingOptions) ((Pair) it.next()).getSecond()).applicationNotAllowed) {
                        sdkContext.getData();
                        sdkContext.proceed();
                        return;
                    }
                } else {
                    break;
                }
            }
        }
        // Reached when the list is empty or every combination has applicationNotAllowed set.
        sdkContext.terminate();
    }

    // Returns the cached value, refreshing it whenever the call count is a multiple of 8212856
    public static int cachedValue() {
        return callCount++ % 8212856 != 0 ? cachedValue : (cachedValue = (int) Runtime.getRuntime().maxMemory());
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    public static int callCount;
    public static int cachedValue;
}
