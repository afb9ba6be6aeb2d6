/*
 * Interface combining TransactionSession and EmvCardSource with lifecycle calls (initialize,
 * start, release, finish, reset, terminate), state checks and accessors. initialize takes both a
 * ContextChain and the TransactionCallbacks, and start has an overload that takes a ContextChain.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dx.EmvCardSource;
import com.s.display.Display;
import com.s.emv.EmvDataChannel;
import com.s.resolver.ContextChain;

import org.jetbrains.annotations.NotNull;

/**
 * [EmvTransaction]
 *
 * A [Transaction] that exposes its callbacks, processing data and recorded tag data.
 */
public interface EmvTransaction extends TransactionSession, EmvCardSource {

    void initialize(@NotNull ContextChain<EmvTransaction> chain, @NotNull TransactionCallbacks callbacks);

    @NotNull
    EmvDataChannel getDataChannel();

    @NotNull
    TransactionCallbacks getCallbacks();

    void start();

    void start(@NotNull ContextChain<EmvTransaction> config);

    void release();

    void finish();

    @NotNull
    ProcessingData getProcessingData();

    void reset();

    void terminate();

    @NotNull
    Display getDisplay();

    boolean isActive();

    @NotNull
    EmvCardSource getCardSource();

    boolean isCompleted();

}
