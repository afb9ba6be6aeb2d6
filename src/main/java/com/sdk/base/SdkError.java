package com.sdk.base;

import org.jetbrains.annotations.Nullable;

/** Base of the kernel's own errors: an exception with an optional key that names the error. */
public abstract class SdkError extends Exception {
    protected SdkError() {
        super();
    }

    protected SdkError(@Nullable String key) {
        super(key);
    }
}
