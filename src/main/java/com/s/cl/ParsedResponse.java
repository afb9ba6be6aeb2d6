package com.s.cl;

import com.sdk.memory.ByteParser;
import com.s.du.HexCodec;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

/**
 * The recovered data of a public key certificate, split into its fields.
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
    private final AtomicInteger offset;

    /**
     * The recovered data header.
     */
    @NotNull
    public final byte[] dataHeader;

    @NotNull
    public final byte[] certificateFormat;

    @NotNull
    public final byte[] identifier;

    /**
     * The certificate expiration date.
     */
    @NotNull
    public final byte[] expirationDate;

    /**
     * The certificate serial number.
     */
    @NotNull
    public final byte[] serialNumber;

    @NotNull
    public final byte[] hashAlgorithm;

    @NotNull
    public final byte[] keyAlgorithm;

    /**
     * Its first byte limits the length of {@link #unpaddedKeyDigits}.
     */
    @NotNull
    public final byte[] keyLength;

    @NotNull
    public final byte[] exponentLength;

    @NotNull
    public final byte[] keyDigits;

    /**
     * {@link #keyDigits} cut to the length given by {@link #keyLength}.
     */
    @NotNull
    public final byte[] unpaddedKeyDigits;

    @NotNull
    public final byte[] hashResult;

    @NotNull
    public final byte[] dataTrailer;

    @Override
    @NotNull
    public final byte[] getFormat() {
        return certificateFormat;
    }

    private final byte[] read(int length) {
        byte[] bytes = data;
        // getAndAdd returns the old offset and advances it, so the slice spans [old, old +
        // length).
        return parser.slice(bytes, offset.getAndAdd(length), offset.get());
    }

    public ParsedResponse(@NotNull byte[] data, @NotNull ByteParser parser, int identifierLength) {
        this.data = data;
        this.parser = parser;
        offset = new AtomicInteger(0);
        // Field order fixes the offsets: header at 0, format at 1, then identifierLength bytes of
        // identifier.
        dataHeader = read(1);
        certificateFormat = read(1);
        identifier = read(identifierLength);
        expirationDate = read(2);
        serialNumber = read(3);
        hashAlgorithm = read(1);
        keyAlgorithm = read(1);
        keyLength = read(1);
        exponentLength = read(1);
        // Leaves exactly 21 bytes at the end for the 20-byte hash result and 1-byte trailer.
        // Example: 60 bytes with identifierLength = 8 puts the offset at 19, so the key digits are
        // 60 - 40 = 20 bytes.
        keyDigits = read(data.length - (offset.get() + 21));
        byte[] copyOfRange;
        // The key length byte is read unsigned, so lengths run 0 to 255; shorter key digits are
        // used whole.
        if (keyDigits.length > HexCodec.toUnsigned(ArraysKt.first(keyLength))) {
            copyOfRange = ArraysKt.copyOfRange(keyDigits, 0, HexCodec.toUnsigned(ArraysKt.first(keyLength)));
        } else {
            copyOfRange = keyDigits;
        }
        unpaddedKeyDigits = copyOfRange;
        // Must follow the key digits read, since it relies on the offset left after it.
        hashResult = read(20);
        dataTrailer = read(1);
    }

    @Override
    @NotNull
    public final byte[] getHeader() {
        return dataHeader;
    }

    @Override
    @NotNull
    public final byte[] getTrailer() {
        return dataTrailer;
    }

    @Override
    @NotNull
    public final String toString() {
        // Encodes the whole raw input, not just the parsed fields.
        return HexCodec.encode(data);
    }
}
