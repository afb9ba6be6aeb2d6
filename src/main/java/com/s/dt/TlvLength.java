package com.s.dt;

import org.jetbrains.annotations.Nullable;

/**
 * A TLV length as read from its length field: the value and how many bytes the field took.
 */
public final class TlvLength {
    private final int length;
    private final int fieldSize;

    public TlvLength(int length, int fieldSize) {
        this.length = length;
        this.fieldSize = fieldSize;
    }

    /** The defaulting form: mask bits 1 and 2 leave length and field size at 0. */
    public TlvLength(int length, int fieldSize, int mask, @Nullable Object marker) {
        this((mask & 1) != 0 ? 0 : length, (mask & 2) != 0 ? 0 : fieldSize);
    }

    public final int getLength() {
        return length;
    }

    public final int getFieldSize() {
        return fieldSize;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TlvLength && ((TlvLength) other).length == length
                && ((TlvLength) other).fieldSize == fieldSize;
    }

    @Override
    public int hashCode() {
        return length * 31 + fieldSize;
    }

    @Override
    public String toString() {
        return "TlvLength(length=" + length + ", fieldSize=" + fieldSize + ")";
    }
}
