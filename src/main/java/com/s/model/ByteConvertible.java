/*
 * Types that render themselves as bytes; the default toHexString hex-encodes toByteArray through
 * the nested HexString helper, which ClearableBytes also reuses.
 */
package com.s.model;

import com.s.du.HexCodec;

import org.jetbrains.annotations.NotNull;

public interface ByteConvertible {
    @NotNull
    byte[] toByteArray();

    @NotNull
    default String toHexString() {
        return HexString.toHexString(this);
    }

    public static final class HexString {
        @NotNull
        public static String toHexString(@NotNull ByteConvertible data) {
            return HexCodec.encode(data.toByteArray());
        }
    }
}
