/*
 * Contract that turns a non-null response byte array into a result of type T.
 */
package com.sdk.handler;

import org.jetbrains.annotations.NotNull;

public interface ResponseParser<T> {
    T parse(@NotNull byte[] data);
}
