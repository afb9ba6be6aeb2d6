package com.s.timing;

/**
 * Accumulating stopwatch: start and stop may repeat, and elapsed sums the runs.
 */
public interface Timer2 {
    void stop();

    void reset();

    long elapsed();

    void start();
}
