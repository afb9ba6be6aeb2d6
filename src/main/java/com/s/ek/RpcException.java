package com.s.ek;

import org.jetbrains.annotations.NotNull;

/**
 * Exception thrown when a request fails.
 */
public final class RpcException extends Exception {

    /**
     * Unsynchronized statics, so concurrent callers can race and skip a refresh.
     */
    public static int calls;

    public static int cachedMemory;

    /** Returns the maximum heap size, refreshed once every 6379807 calls. */
    public static int memoryLimit() {
        int memory;

        // The first call sees 0, so it always reads the heap size; the next refresh comes 6379807
        // calls later.
        if (calls % 6379807 == 0) {
            // Casts the long maxMemory to int, so values over 2^31 - 1 wrap.
            cachedMemory = (int) (Runtime.getRuntime().maxMemory());
            memory = cachedMemory;
        } else {
            memory = cachedMemory;
        }

        calls ++;

        return memory;
    }

    public RpcException(@NotNull String message) {
        super(message);
    }

    public RpcException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }

}
