/*
 * Tests whether a ByteSource has the one-byte header 106, the one-byte trailer -68 and the format
 * byte given at construction.
 */
package com.sdk.checks;

import com.s.cl.ByteSource;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class TagMatcher {

    private final byte[] header;

    private final byte[] trailer;

    private final byte[] format;

    public TagMatcher(byte formatByte) {
        this.format = new byte[]{formatByte};
        this.header = new byte[]{106};
        this.trailer = new byte[]{-68};
    }

    public final boolean matches(@NotNull ByteSource byteSource) {
        // All three must equal; Arrays.equals also requires equal length, so a source with a
        // longer header fails.
        return Arrays.equals(byteSource.getHeader(), this.header) && Arrays.equals(byteSource.getTrailer(), this.trailer) && Arrays.equals(byteSource.getFormat(), this.format);
    }
}
