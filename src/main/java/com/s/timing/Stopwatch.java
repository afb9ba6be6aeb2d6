/*
 * Contract for a timer that is started, stopped, reset and read.
 */
package com.s.timing;

public interface Stopwatch {
    void stop();

    void reset();

    long elapsed();

    void start();
}
