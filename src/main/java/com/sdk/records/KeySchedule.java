/*
 * Parses a byte block in sequence: one length byte, a section of that length, a one-byte marker,
 * an 8-byte iv, a 20-byte tag and, when hasExtra is set, 20 more bytes. A shared offset advances
 * by each read, so the order of reads in the constructor fixes the layout.
 */
package com.sdk.records;

import com.sdk.memory.ByteParser;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class KeySchedule {
    public final int sectionLength;
    private final int lengthFieldSize;
    public final IntRange validRange;
    @NotNull
    public final byte[] tag;
    @NotNull
    public final byte[] extra;
    private final int extraSize;
    @NotNull
    public final byte[] marker;
    private final ByteParser slicer;
    private final AtomicInteger offset;
    private final int counterStart;
    @NotNull
    public final byte[] iv;
    private final int ivSize;
    private final int tagSize;
    @NotNull
    public final byte[] section;
    private final boolean hasExtra;
    @NotNull
    private final byte[] lengthField;
    @NotNull
    public final byte[] data;
    private final int macSize;

    public KeySchedule(@NotNull byte[] data, boolean hasExtra, @NotNull ByteParser slicer) {
        this.data = data;
        this.hasExtra = hasExtra;
        this.slicer = slicer;
        this.macSize = 20;
        this.ivSize = 8;
        this.lengthFieldSize = 1;
        this.validRange = new IntRange(2, 8);
        this.counterStart = 1;
        this.tagSize = 20;
        this.extraSize = this.hasExtra ? 20 : 0;
        this.offset = new AtomicInteger(0);
        this.lengthField = read(this.lengthFieldSize);
        // Example: a length byte of 5 makes the section bytes 1 to 5, the marker byte 6, the iv
        // bytes 7 to 14 and the tag bytes 15 to 34, with extra, if any, at 35 to 54.
        this.sectionLength = ArraysKt.first(this.lengthField);
        this.section = read(this.sectionLength);
        this.marker = read(1);
        this.iv = read(this.ivSize);
        this.tag = read(this.tagSize);
        this.extra = this.hasExtra ? read(this.extraSize) : new byte[0];
    }

    private final byte[] read(int count) {
        // getAndAdd returns the start and advances the offset in one step; the advanced offset is
        // passed as the end bound, which is start plus count when one thread reads.
        int start = this.offset.getAndAdd(count);
        return this.slicer.slice(this.data, start, this.offset.get());
    }
}
