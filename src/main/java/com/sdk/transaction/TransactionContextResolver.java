package com.sdk.transaction;

import androidx.room.util.a_2;

import com.s.cm.TransactionContext;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

/**
 * Provides the transaction context to all of the transaction flow steps.
 */
public final class TransactionContextResolver implements Resolver<TransactionContext> {
    public static int calls;
    public static int value;

    /**
     * Returns the cached value, refreshing it once every 6100669 calls.
     */
    public static int sampleValue() {
        // Call 0 always refreshes the value; later only every 6100669th call does.
        int count = calls;
        int remainder = count % 6100669;
        calls = count + 1;
        if (remainder != 0) {
            return value;
        }
        return value = a_2.a();
    }

    /**
     * Creates the transaction context from the processing data.
     */
    @Override
    public final TransactionContext resolve(SdkContext sdkContext) {
        // A new context is made on each resolve, so state is not shared across runs.
        return new TransactionContext(sdkContext.getProcessingData());
    }
}
