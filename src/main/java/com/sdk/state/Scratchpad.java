package com.sdk.state;

import org.jetbrains.annotations.Nullable;

/** A value one stage of a pipeline leaves for a later one. */
public final class Scratchpad {
    @Nullable
    public byte[] data;
}
