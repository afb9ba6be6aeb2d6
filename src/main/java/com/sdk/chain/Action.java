package com.sdk.chain;

import org.jetbrains.annotations.NotNull;

/** A stage that works on a value of type {@code K}: it succeeds with the value, or fails and stops the pipeline. */
public interface Action<K> {
    void execute(@NotNull Callback2 callback2, K value);
}
