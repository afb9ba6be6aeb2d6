package com.core.model;

import com.s.du.HexCodec;

import org.jetbrains.annotations.NotNull;

/**
 * One byte of a bit-field data object (TTQ, TVR, AUC, ...), read and set bit by bit. Bits are
 * numbered as EMV numbers them: {@link BitPosition#FIRST} is b1 (0x01), {@link BitPosition#EIGHTH}
 * is b8 (0x80).
 */
public final class ByteInfo {
    public enum BitPosition {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH;

        /** The bit's mask within its byte. */
        public final int mask() {
            return 1 << ordinal();
        }
    }

    private int value;

    public ByteInfo(byte value) {
        this.value = value & 0xFF;
    }

    /** Bits given least significant first, as {@link HexCodec#toBits(byte)} gives them. */
    public ByteInfo(@NotNull boolean[] bits) {
        this((byte) HexCodec.fromBits(bits));
    }

    public final boolean hasBit(@NotNull BitPosition bit) {
        return (value & bit.mask()) != 0;
    }

    public final boolean isSet(@NotNull BitPosition bit) {
        return hasBit(bit);
    }

    public final boolean getIsBitX(@NotNull BitPosition bit) {
        return hasBit(bit);
    }

    public final void setBit(@NotNull BitPosition bit, boolean set) {
        value = set ? value | bit.mask() : value & ~bit.mask();
    }

    public final void set(@NotNull BitPosition bit, boolean set) {
        setBit(bit, set);
    }

    public final void setIsBitX(@NotNull BitPosition bit, boolean set) {
        setBit(bit, set);
    }

    public final byte toByte() {
        return (byte) value;
    }

    @NotNull
    public final ByteInfo copy() {
        return new ByteInfo((byte) value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteInfo && ((ByteInfo) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @NotNull
    @Override
    public String toString() {
        return HexCodec.toHexString((byte) value);
    }
}
