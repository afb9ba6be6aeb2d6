/*
 * Defines an SdkError with an optional key and a static helper that returns a cached int,
 * refreshing it from a_2.b only on sampled calls.
 */
package com.sdk.errors;

import androidx.room.util.a_2;

import com.sdk.base.SdkError;

import org.jetbrains.annotations.Nullable;

public final class GenericError extends SdkError {

    public GenericError() {}

    public GenericError(@Nullable String key) {
        super(key);
    }



    public static int cachedValue;

    public static int callCount;

    // Refreshes the cached value once every 9736275 calls.
    public static int sampledValue() {
        // The first call, at callCount 0, always refreshes.
        int k1 = callCount;
        int k = k1 % 9736275;
        callCount = k1 + 1;
        if (k != 0) {
            return cachedValue;
        }
        return cachedValue = a_2.b(2005271373);
    }
}
