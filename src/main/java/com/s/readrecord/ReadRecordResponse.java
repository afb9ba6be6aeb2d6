/*
 * Holds the outcome of a read record APDU: either record content or a ReadRecordError. It counts
 * as successful exactly when no error is set.
 */
package com.s.readrecord;

import androidx.work.ApduResponses;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.model.Clearable;
import com.s.du.ObjectDescriber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadRecordResponse implements ApduResponse, Clearable {
    public RecordContent recordContent;
    @Nullable
    private ReadRecordError error;

    @NotNull
    public final RecordContent getRecordContent() {
        // This is declared NotNull but simply returns the field, which stays unset until
        // setContent runs.
        return this.recordContent;
    }

    @Override
    public final boolean isSuccessful() {
        return this.getError() == null;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponses.isExecutionFailed(this);
    }

    @Override
    public final void clear() {
        // The content is cleared only on success; a response that failed may never have had
        // content set.
        if (this.isSuccessful()) {
            this.getRecordContent().clear();
        }

    }

    @Override
    public final Object getContent() {
        return this.getRecordContent();
    }

    @Override
    public final ApduError getError() {
        return this.error;
    }

    @Override
    public final void setContent(Object content) {
        // Only RecordContent is accepted; any other type throws ClassCastException.
        this.recordContent = (RecordContent) content;
    }

    @Override
    public final void setError(ApduError error) {
        // Only a ReadRecordError is accepted, so a different ApduError subtype throws
        // ClassCastException.
        this.error = (ReadRecordError) error;
    }

    @Override
    @NotNull
    public final String toString() {
        return ObjectDescriber.describe(this);
    }
}
