/*
 * Empties the dataObjectList and sessionData of the transaction context and then hands control to
 * the next step.
 */
package com.s.ci;

import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.cm.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Resets both stores of the transaction context.
 */
public final class ClearStep implements ProcessingStep {

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        // The context must be a TransactionContext here; any other type fails the cast before
        // anything is cleared.
        TransactionContext transactionContext = (TransactionContext) sdkContext.getContext();
        transactionContext.dataObjectList.clear();
        transactionContext.sessionData.clear();
        // Proceeds only after both stores are empty, so later steps see no data left over from
        // this transaction.
        sdkContext.proceed();
    }
}
