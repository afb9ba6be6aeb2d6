package com.s.transaction;

import com.s.pipeline.StepChain;
import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * One transaction as the kernel flow runs it: its processing data, and the flows it runs on the
 * card, whose UI requests, outcome and host requests go to a {@link TransactionCallbacks}.
 */
public interface TransactionSession extends Transaction {
    @NotNull
    ProcessingData getProcessingData();

    /** Runs {@code chain} on the transaction; what it asks of the host goes to {@code callbacks}. */
    void execute(@NotNull StepChain chain, @NotNull TransactionCallbacks callbacks);

    /** Runs {@code chain} with the session's own callbacks ({@link #getListener()}). */
    void executeSteps(@NotNull StepChain chain);

    @NotNull
    TransactionCallbacks getListener();

    /** Makes the transaction ready to start again with the card in the field (an Entry Point restart). */
    void prepareRetry();
}
