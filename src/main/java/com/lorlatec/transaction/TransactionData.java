package com.lorlatec.transaction;

import com.payment.command.CommandResult;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the payment flow works on, read from the transaction's {@link ProcessingData}: the host's
 * data storage for the card (it picks the command) and the card's answer to the command.
 */
public final class TransactionData {
    @NotNull
    private final ProcessingData data;

    public TransactionData(@NotNull ProcessingData data) {
        this.data = data;
    }

    @Nullable
    public DataStorage getDataStorage() {
        return data.dataStorage;
    }

    /** The card's answer to the last command; null when none came or the card failed to execute it. */
    @Nullable
    public CommandResult getCardResponse() {
        return data.lastResult;
    }

    /** Drops the answer an earlier pass left, so that only this pass's command is parsed. */
    public void clear() {
        data.lastResult = null;
    }
}
