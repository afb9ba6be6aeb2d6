/*
 * Combines Clearable and ByteConvertible; DefaultImpls.toHexString forwards to the shared
 * HexString helper, giving the same text as the interface default.
 */
package com.s.model;

import org.jetbrains.annotations.NotNull;

public interface ClearableBytes extends Clearable, ByteConvertible {
    public static final class DefaultImpls {
        @NotNull
        public static String toHexString(@NotNull ClearableBytes data) {
            return ByteConvertible.HexString.toHexString(data);
        }
    }
}
