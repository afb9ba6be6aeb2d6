/*
 * Prepares terminal data by running a two-step chain under a transaction-context resolver: data
 * objects are filled first, then the unpredictable number is set. A static helper samples system
 * uptime on only some calls and returns a cached value otherwise.
 */
package com.s.preparation;

import android.os.SystemClock;

import com.s.callback.Callback2;
import com.s.cm.TransactionContext;
import com.sdk.transaction.TransactionContextResolver;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.s.terminaldata.DataObjectFillStep;
import com.s.terminaldata.UnpredictableNumberStep;

import org.jetbrains.annotations.NotNull;

public final class DataPreparationStep implements ProcessingStep {
    public static int counter;
    public static int cachedValue;

    /**
     * The resolver is injected here; the public no-argument constructor supplies a
     * TransactionContextResolver.
     */
    private DataPreparationStep(@NotNull Resolver<TransactionContext> resolver) {
        this.resolver = resolver;
    }

    public DataPreparationStep() {
        this(new TransactionContextResolver());
    }

    // Refreshes the cached value only once every 7552005 calls.
    public static int nextValue() {
        int count = counter;
        // A fresh sample is taken when count is a multiple of 7552005, including the first call at
        // count 0.
        int remainder = count % 7552005;
        counter = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits of the long uptime in milliseconds.
        int ms = (int) SystemClock.uptimeMillis();
        cachedValue = ms;
        return ms;
    }

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // The fill step is added before the unpredictable-number step, so it runs first. This step
        // never calls proceed itself; control continues through runChain.
        sdkContext.runChain(this.resolver, new StepChain().add(new DataObjectFillStep()).add(new UnpredictableNumberStep()));

    }

    private final Resolver<TransactionContext> resolver;
}
