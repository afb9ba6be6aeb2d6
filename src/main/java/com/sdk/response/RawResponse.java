package com.sdk.response;

import com.s.du.HexCodec;
import com.s.model.Clearable;

import org.jetbrains.annotations.NotNull;

/** A card response kept as it came: data and status word. */
public final class RawResponse implements Clearable {
    @NotNull
    public final byte[] bytes;

    public RawResponse(@NotNull byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(bytes, (byte) 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "RawResponse(" + HexCodec.encode(bytes) + ")";
    }
}
