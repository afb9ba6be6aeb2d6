/*
 * Adapts the per-transaction TransactionListener interface to the shared TransactionCallbacks by
 * adding the bound transaction as the first argument of each call. Each method is a single
 * forwarding call with no state change. requestCaKey returns the callbacks' result unchanged, null
 * included.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.timing.Stopwatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [BoundTransactionListener]
 *
 * Forwards the listener callbacks to [TransactionCallbacks] for a fixed transaction
 */
public final class BoundTransactionListener
        implements TransactionListener {

    /**
     * Fixed at construction and passed as the session argument of every forwarded call.
     */
    private final EmvTransaction transaction;

    private final TransactionCallbacks callbacks;

    private final Stopwatch timer;

    @Override
    public final void onComplete(@NotNull TransactionOutcome outcome) {
        this.callbacks.onOutcome(this.transaction, outcome);
    }

    @Override
    public final void onUiRequest(@NotNull UiRequest request) {
        this.callbacks.onUiRequest(this.transaction, request);
    }

    public BoundTransactionListener(@NotNull EmvTransaction transaction,
                 @NotNull TransactionCallbacks callbacks,
                 @NotNull Stopwatch timer) {
        this.transaction = transaction;
        this.callbacks = callbacks;
        this.timer = timer;
    }

    @Nullable
    @Override
    public final TerminalCAPublicKey requestCaKey(@NotNull String rid, @NotNull String index) {
        return this.callbacks.requestCaKey(this.transaction, rid, index);
    }
}
