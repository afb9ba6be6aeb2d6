package com.sdk.odadata;

import com.core.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import java.util.Currency;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the offline data authentication decision reads: the reader's qualifiers, the transaction's
 * values the card signs over, and whether ODA is already done for this card.
 */
public final class OdaData {
    @NotNull
    public final TerminalTransactionQualifiers qualifiers;
    @NotNull
    public final Amount amountAuthorized;
    @NotNull
    public final Amount cashbackAmount;
    @NotNull
    public final String countryCode;
    @NotNull
    public final Currency currency;
    @NotNull
    public final byte[] transactionDate;
    @NotNull
    public final TransactionType type;
    @Nullable
    public final byte[] unpredictableNumber;
    @NotNull
    public final byte[] cardProcessingRequirements;
    /** ODA was already performed on this card (Transaction Status Information byte 1, bit 8). */
    public final boolean completed;

    public OdaData(@NotNull TerminalTransactionQualifiers qualifiers, @NotNull Amount amountAuthorized,
            @NotNull Amount cashbackAmount, @NotNull String countryCode, @NotNull Currency currency,
            @NotNull byte[] transactionDate, @NotNull TransactionType type, @Nullable byte[] unpredictableNumber,
            @NotNull byte[] cardProcessingRequirements, boolean completed) {
        this.qualifiers = qualifiers;
        this.amountAuthorized = amountAuthorized;
        this.cashbackAmount = cashbackAmount;
        this.countryCode = countryCode;
        this.currency = currency;
        this.transactionDate = transactionDate;
        this.type = type;
        this.unpredictableNumber = unpredictableNumber;
        this.cardProcessingRequirements = cardProcessingRequirements;
        this.completed = completed;
    }
}
