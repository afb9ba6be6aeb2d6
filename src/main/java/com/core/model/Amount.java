package com.core.model;

import java.math.BigDecimal;
import java.util.Currency;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An amount of money, with its currency where one is known. */
public final class Amount {
    @NotNull
    private final BigDecimal value;
    @Nullable
    private final Currency currency;

    public Amount(double value, @Nullable Currency currency) {
        this.value = BigDecimal.valueOf(value);
        this.currency = currency;
    }

    public Amount(@NotNull BigDecimal value, @Nullable Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    /** The defaulting form: mask bit 1 leaves the value 0, bit 2 leaves no currency. */
    public Amount(double value, @Nullable Currency currency, int mask, @Nullable Object marker) {
        this((mask & 1) != 0 ? 0.0 : value, (mask & 2) != 0 ? null : currency);
    }

    @NotNull
    public final BigDecimal getValue() {
        return value;
    }

    @Nullable
    public final Currency getCurrency() {
        return currency;
    }

    public final boolean isEqualTo(double other) {
        return value.compareTo(BigDecimal.valueOf(other)) == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Amount && ((Amount) other).value.compareTo(value) == 0
                && java.util.Objects.equals(((Amount) other).currency, currency);
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return value.toPlainString() + (currency != null ? " " + currency.getCurrencyCode() : "");
    }
}
