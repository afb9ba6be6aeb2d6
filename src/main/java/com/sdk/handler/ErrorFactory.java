/*
 * Contract for building an ApduError subtype from failure bytes, which may be null; the result
 * must be non-null.
 */
package com.sdk.handler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorFactory<T extends ApduError> {
    @NotNull
    T createError(@Nullable byte[] data);
}
