/*
 * Holds an APDU response whose content is a SecureBytes and whose outcome is an optional
 * ApduError. The response counts as successful exactly when no error is set. clear wipes the
 * content bytes if content is present.
 */
package com.gardatia.apdu;

import androidx.work.ApduResponses;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.du.ObjectDescriber;
import com.s.model.Clearable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/// Apdu Response that contains [SecureBytes] content.
public final class SecureApduResponse implements ApduResponse, Clearable {
    public SecureBytes content;
    @Nullable
    private ApduError error;

    /**
     * Returns the field as it is, so getContent yields null until setContent has run.
     */
    @NotNull
    private SecureBytes requireContent() {
        return content;
    }

    @Override
    public void clear() {
        // The null check lets clear run on a response whose content was never set.
        if (content != null) {
            requireContent().clear();
        }
    }

    @NotNull
    @Override
    public String toString() {
        return ObjectDescriber.describe(this);
    }

    @Override
    public Object getContent() {
        return requireContent();
    }

    @Nullable
    @Override
    public ApduError getError() {
        return error;
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponses.isExecutionFailed(this);
    }

    @Override
    public boolean isSuccessful() {
        return getError() == null;
    }

    /**
     * Takes Object to match ApduResponse; any non-null value that is not a SecureBytes throws
     * ClassCastException.
     */
    @Override
    public void setContent(Object secureBytes) {
        this.content = (SecureBytes) secureBytes;
    }

    @Override
    public void setError(@Nullable ApduError apduError) {
        this.error = apduError;
    }
}
