/*
 * Runs the payment command flow as one sub-chain resolved through a TransactionDataResolver: the
 * transaction state is cleared, the answer is chosen between stored data and online processing,
 * the card response is parsed, and the completion step runs, in that order.
 */
package com.lorlatec.flow;

import com.lorlatec.callback.Callback;
import com.lorlatec.command.CommandSelectStep;
import com.lorlatec.completion.CompletionStep;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.pipeline.StepChain;
import com.lorlatec.reset.ClearStateStep;
import com.lorlatec.response.ResponseStep;
import com.lorlatec.transaction.TransactionDataResolver;

import org.jetbrains.annotations.NotNull;

public final class PaymentFlow implements ProcessingStep {
    @NotNull
    private final TransactionDataResolver transactionContext;

    @Override
    public void execute(@NotNull SdkContext context) {
        context.runFlow(this.transactionContext,
                new StepChain()
                        .then(new ClearStateStep())
                        .then(new CommandSelectStep())
                        .then(new ResponseStep())
                        .then(new CompletionStep()));
    }

    @Override
    public void run(Callback callback, Object obj) {
        ProcessingStep.Defaults.run(this, callback, (SdkContext) obj);
    }

    /**
     * The no-argument constructor supplies a fresh resolver for each instance; the private
     * constructor is the only way to set it.
     */
    public PaymentFlow() {
        this(new TransactionDataResolver());
    }

    private PaymentFlow(@NotNull TransactionDataResolver transactionContext) {
        this.transactionContext = transactionContext;
    }
}
