package com.s.context;

import org.jetbrains.annotations.NotNull;

/** A terminal data object that a data object list must ask for, with the length it must ask. */
public final class DataRequirement {
    @NotNull
    public final String tag;
    private final int length;

    public DataRequirement(@NotNull String tag, int length) {
        this.tag = tag;
        this.length = length;
    }

    /** Whether the list asks for the object with its length. */
    public final boolean matches(int length) {
        return this.length == length;
    }
}
