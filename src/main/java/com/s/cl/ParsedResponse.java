package com.s.cl;

import com.sdk.memory.ByteParser;
import com.s.du.HexCodec;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

/**
 * Accessor for the parsed input.
 */
public final class ParsedResponse implements ByteSource {
    /**
     * Raw input bytes.
     */
    private final byte[] data;

    /**
     * Parser that parses incoming data bytes into fields.
     */
    private final ByteParser parser;

    /**
     * Tracks the position of the data as fields are being read through parser.
     */
    private final AtomicInteger atomicInteger;

    /**
     * Access to the type field.
     */
    @NotNull
    public final byte[] typeBlock;

    @NotNull
    public final byte[] flagsBlock;

    @NotNull
    public final byte[] ivBlock;

    /**
     * Access to the Length field.
     */
    @NotNull
    public final byte[] lengthBlock;

    /**
     * Access to the tag field.
     */
    @NotNull
    public final byte[] tagBlock;

    @NotNull
    public final byte[] methodBlock;

    @NotNull
    public final byte[] exchangeBlock;

    /**
     * Its first byte limits the length of {@link #headerBlock}.
     */
    @NotNull
    public final byte[] lengthPrefixBlock;

    @NotNull
    public final byte[] paddingBlock;

    @NotNull
    public final byte[] payloadBlock;

    /**
     * {@link #payloadBlock} cut to the length given by {@link #lengthPrefixBlock}.
     */
    @NotNull
    public final byte[] headerBlock;

    @NotNull
    public final byte[] signatureBlock;

    @NotNull
    public final byte[] checkBlock;

    @Override
    @NotNull
    public final byte[] getFormat() {
        return flagsBlock;
    }

    private final byte[] read(int length) {
        byte[] bytes = data;
        // getAndAdd returns the old offset and advances it, so the slice spans [old, old +
        // length).
        return parser.slice(bytes, atomicInteger.getAndAdd(length), atomicInteger.get());
    }

    public ParsedResponse(@NotNull byte[] data, @NotNull ByteParser parser, int i) {
        this.data = data;
        this.parser = parser;
        atomicInteger = new AtomicInteger(0);
        // Field order fixes the offsets: type at 0, flags at 1, then i bytes of iv.
        typeBlock = read(1);
        flagsBlock = read(1);
        ivBlock = read(i);
        lengthBlock = read(2);
        tagBlock = read(3);
        methodBlock = read(1);
        exchangeBlock = read(1);
        lengthPrefixBlock = read(1);
        paddingBlock = read(1);
        // Leaves exactly 21 bytes at the end for the 20-byte signature and 1-byte check. Example:
        // 60 bytes with i = 8 puts the offset at 19, so the payload is 60 - 40 = 20 bytes.
        payloadBlock = read(data.length - (atomicInteger.get() + 21));
        byte[] copyOfRange;
        // The first prefix byte is read unsigned, so lengths run 0 to 255; a shorter payload is
        // used whole.
        if (payloadBlock.length > HexCodec.toUnsigned(ArraysKt.first(lengthPrefixBlock))) {
            copyOfRange = ArraysKt.copyOfRange(payloadBlock, 0, HexCodec.toUnsigned(ArraysKt.first(lengthPrefixBlock)));
        } else {
            copyOfRange = payloadBlock;
        }
        headerBlock = copyOfRange;
        // Must follow the payload read, since it relies on the offset left after it.
        signatureBlock = read(20);
        checkBlock = read(1);
    }

    @Override
    @NotNull
    public final byte[] getHeader() {
        return typeBlock;
    }

    @Override
    @NotNull
    public final byte[] getTrailer() {
        return checkBlock;
    }

    @Override
    @NotNull
    public final String toString() {
        // Encodes the whole raw input, not just the parsed fields.
        return HexCodec.encode(data);
    }
}
