package com.sdk.chain;

import org.jetbrains.annotations.NotNull;

/** One stage of a {@link PipelineBuilder}'s pipeline: it hands the value on with {@code forward.pass(..)}, or stops. */
public interface Stage {
    void handle(@NotNull Callback2 forward, Object data);
}
