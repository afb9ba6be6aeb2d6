package com.sdk.restrictions;

import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the processing restrictions compare: the card's usage control, country and version against the terminal's. */
public final class RestrictionData {
    @NotNull
    public final UsageControl usageControl;
    @Nullable
    public final byte[] issuerCountryCode;
    @NotNull
    public final String terminalCountryCode;
    @NotNull
    public final TransactionType transactionType;
    @NotNull
    public final String cardVersion;
    @NotNull
    public final String terminalVersion;

    public RestrictionData(@NotNull UsageControl usageControl, @Nullable byte[] issuerCountryCode,
            @NotNull String terminalCountryCode, @NotNull TransactionType transactionType, @NotNull String cardVersion,
            @NotNull String terminalVersion) {
        this.usageControl = usageControl;
        this.issuerCountryCode = issuerCountryCode;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionType = transactionType;
        this.cardVersion = cardVersion;
        this.terminalVersion = terminalVersion;
    }
}
