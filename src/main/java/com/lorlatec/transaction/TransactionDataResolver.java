package com.lorlatec.transaction;

import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

/** The payment flow's data, over the transaction's processing data. */
public final class TransactionDataResolver implements Resolver<TransactionData> {
    @Override
    public TransactionData resolve(@NotNull SdkContext<?> context) {
        return new TransactionData(context.getProcessingData());
    }
}
