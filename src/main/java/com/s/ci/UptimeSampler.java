package com.s.ci;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.cm.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Step that checks whether the uptime value is available and continues the flow.
 */
public final class UptimeSampler implements ProcessingStep {
    public static int calls;
    public static int startTime;

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Returns the cached process start time, refreshing it once every 5462469 calls.
     */
    public static int sampleStartTime() {
        // The counter is read before it is bumped, so the very first call (count 0) always
        // refreshes; later calls refresh when count is a multiple of 5462469.
        int count = calls;
        int remainder = count % 5462469;
        calls = count + 1;
        if (remainder != 0) {
            return startTime;
        }
        // The elapsed-realtime value is narrowed to int, so a large long loses its high bits.
        return startTime = (int) android.os.Process.getStartElapsedRealtime();
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // The availability result is discarded; this step always proceeds.
        ((TransactionContext) sdkContext.getData()).uptime.isAvailable();
        sdkContext.proceed();
    }
}
