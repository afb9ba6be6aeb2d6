/*
 * Wraps successful response bytes in SecureBytes rather than handing back the bare array, and
 * reports failures as a plain ApduError. The contents are not inspected or parsed here.
 */
package com.sdk.secure;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.gardatia.apdu.SecureBytes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SecureResponseHandler implements com.sdk.handler.ResponseHandler<SecureBytes, ApduError> {
    @Override // com.sdk.handler.ResponseParser
    public final SecureBytes parse(byte[] data) {
        return new SecureBytes(data);
    }

    @Override // com.sdk.handler.ErrorFactory
    @NotNull
    public final ApduError createError(@Nullable byte[] data) {
        return new ApduError(data);
    }
}
