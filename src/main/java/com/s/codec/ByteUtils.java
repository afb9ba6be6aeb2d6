package com.s.codec;

import com.s.du.HexCodec;

/** Byte helpers under the name the TLV parser calls; they use {@link HexCodec}. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int toUnsigned(byte b) {
        return HexCodec.toUnsigned(b);
    }
}
