/*
 * Per-transaction form of the UI, outcome and CA key methods of TransactionCallbacks, without the
 * session argument. BoundTransactionListener supplies a fixed transaction when forwarding them.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * [TransactionListener]
 *
 * Declares the contract used to receive the callbacks during transaction processing
 */
public interface TransactionListener {

    void onUiRequest(@NotNull UiRequest request);

    void onComplete(@NotNull TransactionOutcome outcome);

    @Nullable
    TerminalCAPublicKey requestCaKey(@NotNull String rid, @NotNull String index);

}
