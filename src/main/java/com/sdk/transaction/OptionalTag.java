package com.sdk.transaction;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

/** A terminal data object that a card's data object list may ask for, with the lengths it may have. */
public final class OptionalTag {
    @NotNull
    public final String tag;
    @NotNull
    public final IntRange format;

    public OptionalTag(@NotNull String tag, @NotNull IntRange format) {
        this.tag = tag;
        this.format = format;
    }
}
