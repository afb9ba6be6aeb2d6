package com.sdk.selection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * What combination selection works on: the combinations that pre-processing kept, each paired with
 * the processing options it computed for this transaction.
 */
public final class SelectionState {
    @NotNull
    public final List<?> combinations;

    public SelectionState(@NotNull List<?> combinations, byte unused) {
        this.combinations = combinations;
    }
}
