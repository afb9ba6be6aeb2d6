package com.s.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.a_2;
import com.talrolio.mpos.sdk.transaction.processing.b_2;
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
        for (Pair pair : (ArrayList<Pair>) ((b_2) sdkContext.getData()).a) {
            TerminalTransactionQualifiers terminalTransactionQualifiers = ((a_2) pair.getSecond()).a;
            if (terminalTransactionQualifiers != null) {
                a_2 processingOptions = (a_2) pair.getSecond();
                // When f or b is set, an offline-only reader cannot go online, so the combination
                // is flagged through c; otherwise an online cryptogram is requested.
                if (processingOptions.f || processingOptions.b) {
                    if (terminalTransactionQualifiers.isReaderOfflineOnly()) {
                        processingOptions.c = true;
                    } else {
                        terminalTransactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // The d flag gets the same offline-only versus online handling as f and b.
                if (processingOptions.d) {
                    if (terminalTransactionQualifiers.isReaderOfflineOnly()) {
                        processingOptions.c = true;
                    } else {
                        terminalTransactionQualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // The e flag, set by the CVM limit step, turns into the CVM-required qualifier.
                if (processingOptions.e) {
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
