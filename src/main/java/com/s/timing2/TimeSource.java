/*
 * Puts the current time in milliseconds behind one method so implementations can be swapped.
 */
package com.s.timing2;

public interface TimeSource {
    long getCurrentTimeMillis();
}
