package com.s.dt;

import org.jetbrains.annotations.Nullable;

/**
 * The value found for a tag in raw bytes, with the length read before it; both are null when the
 * tag was not found.
 */
public final class TagMatch {
    @Nullable
    private final byte[] value;
    @Nullable
    private final TlvLength length;

    public TagMatch(@Nullable byte[] value, @Nullable TlvLength length) {
        this.value = value;
        this.length = length;
    }

    /** The defaulting form: mask bits 1 and 2 leave value and length null. */
    public TagMatch(@Nullable byte[] value, @Nullable TlvLength length, int mask, @Nullable Object marker) {
        this((mask & 1) != 0 ? null : value, (mask & 2) != 0 ? null : length);
    }

    @Nullable
    public final byte[] getValue() {
        return value;
    }

    @Nullable
    public final TlvLength getLength() {
        return length;
    }
}
