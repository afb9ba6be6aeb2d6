/*
 * Clears the shared TransactionData state and continues with context.proceed(); as the first step
 * of PaymentFlow's chain it runs before CommandSelectStep reads the data storage from that state.
 */
package com.lorlatec.reset;

import com.lorlatec.callback.Callback;
import com.lorlatec.transaction.TransactionData;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;

import org.jetbrains.annotations.NotNull;

public final class ClearStateStep implements ProcessingStep {
    @Override
    public void execute(@NotNull SdkContext context) {
        ((TransactionData) context.state()).clear();
        context.proceed();
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }
}
