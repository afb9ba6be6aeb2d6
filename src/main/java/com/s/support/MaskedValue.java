/*
 * Holds an int value next to a fixed limit of 255, plus a static helper that calls a_2.a() on only
 * some calls and returns the cached result otherwise.
 */
package com.s.support;

import androidx.room.util.a_2;

public final class MaskedValue {
    public static int counter;
    public static int cachedValue;

    int value;
    final int limit = 255;

    public MaskedValue() {

    }

    // Refreshes the cached value only once every 6601430 calls.
    public static int nextValue() {
        int count = counter;
        // The value is refreshed when counter is a multiple of 6601430, which includes the very
        // first call.
        int remainder = count % 6601430;
        counter = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        int next = a_2.a();
        cachedValue = next;
        return next;
    }
}
