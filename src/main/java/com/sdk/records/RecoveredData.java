/*
 * Splits a recovered byte array into one-byte header, format, kind and nested-length fields, a
 * nested KeySchedule block of that length, a counter of variable size, a 20-byte tag and a
 * one-byte trailer. The header, format and trailer are exposed through ByteSource, the interface
 * TagMatcher checks. The offset advances with each read, so constructor order defines the layout.
 */
package com.sdk.records;

import com.sdk.memory.ByteParser;
import com.s.du.HexCodec;
import com.s.cl.ByteSource;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class RecoveredData implements ByteSource {
    @NotNull
    public final byte[] counter;
    @NotNull
    private final byte[] header;
    @NotNull
    private final byte[] data;
    private final int length;
    @NotNull
    public final byte[] tag;
    @NotNull
    public final byte[] format;
    @NotNull
    public final byte[] nestedLength;
    @NotNull
    public final byte[] kind;
    @NotNull
    private final byte[] trailer;
    private final AtomicInteger offset;
    @NotNull
    public final KeySchedule keySchedule;
    private final ByteParser slicer;

    @Override
    @NotNull
    public final String toString() {
        // Hex-encodes the whole byte array, not just one field.
        return HexCodec.encode(this.data);
    }

    @Override
    @NotNull
    public final byte[] getHeader() {
        return this.header;
    }

    @Override
    @NotNull
    public final byte[] getFormat() {
        return this.format;
    }

    @Override
    @NotNull
    public final byte[] getTrailer() {
        return this.trailer;
    }

    public RecoveredData(@NotNull byte[] data, @NotNull ByteParser slicer, boolean hasExtra) {
        this.data = data;
        this.slicer = slicer;
        this.offset = new AtomicInteger(0);
        this.length = 21;
        this.header = read(1);
        this.format = read(1);
        this.kind = read(1);
        this.nestedLength = read(1);
        // The nested block is read with the same slicer and hasExtra flag and parsed by
        // KeySchedule from its own offset zero.
        this.keySchedule = new KeySchedule(read(ArraysKt.first(this.nestedLength)), hasExtra, slicer);
        // The counter takes whatever lies between the nested block and the last 21 bytes (20-byte
        // tag plus trailer). Example: a 60-byte array with nested length 30 leaves the offset at
        // 34, so the counter is 60 - (34 + 21) = 5 bytes, the tag bytes 39 to 58 and the trailer
        // byte 59.
        this.counter = read(this.data.length - (this.offset.get() + this.length));
        this.tag = read(20);
        this.trailer = read(1);
    }

    private final byte[] read(int count) {
        return this.slicer.slice(this.data, this.offset.getAndAdd(count), this.offset.get());
    }
}
