/*
 * Walks the combination-and-options pairs in the pre-processing data and sets
 * applicationNotAllowed on each pair whose reader contactless transaction limit is at or below the
 * authorized amount, then proceeds. The pairs must already exist; IndicatorInitStep builds them
 * from data.inputs. The flag is read by steps such as CombinationCheckStep, which terminates when
 * no pair is left without it. The static dispatch helper is independent of process: it invokes a
 * reflectively resolved static method and rethrows its failures unwrapped.
 */
package com.s.preprocessing;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.core.model.Amount;
import com.s.pipeline.Pipeline;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Flags each card combination whose reader contactless transaction limit the authorized amount
 * reaches, marking it through the applicationNotAllowed flag of its processing options.
 */
public final class ContactlessLimitStep implements ProcessingStep {
    // Invokes a method that is resolved at runtime and cached by the reflection cache
    public static void dispatch(Object first, Object second) {
        // The arguments go into a two-element array in first, second order. The cached Method is
        // used when present, otherwise it is resolved. It is invoked with a null receiver, so it
        // must be static.
        try {
            try {
                Object[] args = new Object[2];
                args[1] = second;
                args[0] = first;
                Object cached = ReflectionCache.lookup(-750384520);
                ((Method) (cached == null
                        ? ReflectionCache.resolve((char) (36374 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        71449 - TextUtils.indexOf("", "", 0, 0), 17 - TextUtils.getOffsetAfter("", 0), -712617451,
                        false, "e", new Class[]{Object.class, Object.class}) : cached)).invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Passing through rethrow lets any Throwable, checked or not, leave this method even
            // though it declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void execute(Pipeline pipeline, Object input) {
        ProcessingStep.DefaultImpls.execute(this, pipeline, (SdkContext) input);
    }

    @Override
    public final void process(@NotNull SdkContext sdkContext) {
        sdkContext.getTransactionData();
        PreProcessingData data = (PreProcessingData) sdkContext.getData();
        // An empty indicator list means no flags are set and the step just proceeds.
        for (Pair pair : data.preProcessingIndicators) {
            CombinationConfiguration combinationConfiguration = (CombinationConfiguration) pair.getFirst();
            ProcessingOptions processingOptions = (ProcessingOptions) pair.getSecond();
            Amount readerContactlessTransactionLimit = combinationConfiguration.getReaderContactlessTransactionLimit();
            // The limit is inclusive: with a limit of 100.00, an amount of exactly 100.00 sets
            // applicationNotAllowed.
            // Combinations with no limit configured are never flagged.
            if (readerContactlessTransactionLimit != null && readerContactlessTransactionLimit.getValue().compareTo(data.transactionData.getAmountAuthorized().getValue()) <= 0) {
                // The flag is only ever set to true and never cleared, so a value set by an
                // earlier step survives.
                processingOptions.applicationNotAllowed = true;
            }
        }
        sdkContext.proceed();
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as it is. The RuntimeException
     * return type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
