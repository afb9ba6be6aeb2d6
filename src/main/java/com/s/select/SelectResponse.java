/*
 * Holds the outcome of a select APDU: either the application content or a SelectApduError.
 */
package com.s.select;

import androidx.work.ApduResponses;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.s.du.ObjectDescriber;
import com.s.z.SelectApplicationResponseContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectResponse implements ApduResponse {
    @Nullable
    public SelectApduError selectError;
    public SelectApplicationResponseContent result;

    @NotNull
    public final SelectApplicationResponseContent getResult() {
        // This is declared NotNull, yet it returns null until setContent has assigned a result.
        return this.result;
    }

    @Override
    public final Object getContent() {
        return this.getResult();
    }

    @Override
    public final ApduError getError() {
        return this.selectError;
    }

    @Override
    public final void setContent(Object content) {
        // Any type other than SelectApplicationResponseContent throws ClassCastException here.
        this.result = (SelectApplicationResponseContent) content;
    }

    @Override
    public final void setError(ApduError error) {
        // The error must be a SelectApduError; other ApduError subtypes fail the cast.
        this.selectError = (SelectApduError) error;
    }

    @Override
    public final boolean isSuccessful() {
        // Success means only that no error was stored, whether or not a result was set.
        return this.getError() == null;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponses.isExecutionFailed(this);
    }

    @Override
    @NotNull
    public final String toString() {
        return ObjectDescriber.describe(this);
    }
}
