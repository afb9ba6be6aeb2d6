package com.sdk.memory;

import org.jetbrains.annotations.NotNull;

/** Cuts a field out of a byte buffer: the bytes from {@code from} (inclusive) to {@code to} (exclusive). */
public interface ByteParser {
    @NotNull
    default byte[] slice(@NotNull byte[] bytes, int from, int to) {
        return java.util.Arrays.copyOfRange(bytes, from, to);
    }
}
