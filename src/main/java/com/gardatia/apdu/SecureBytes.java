/*
 * Keeps the given array by reference rather than a copy, and clear passes that same array to
 * TlvParser.wipe.
 */
package com.gardatia.apdu;

import com.s.model.Clearable;

import org.jetbrains.annotations.NotNull;

/// Byte array that can be cleared.
public final class SecureBytes implements Clearable {
    @NotNull
    private final byte[] bytes;

    public SecureBytes(@NotNull byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public void clear() {
        com.s.dt.TlvParser.wipe(bytes);
    }
}
