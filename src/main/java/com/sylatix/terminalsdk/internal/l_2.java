/*
 * Integer helpers for remainder, quotient, rounded-up quotient and value times factor plus offset.
 */
package com.sylatix.terminalsdk.internal;

public class l_2 {
    public static int a(int dividend, int divisor) {
        return dividend % divisor;
    }

    public static int c(int dividend, int divisor) {
        // Rounds up for positive operands, e.g. c(7, 2) = 8 / 2 = 4.
        return (dividend + divisor - 1) / divisor;
    }

    public static int d(int dividend, int divisor) {
        return dividend / divisor;
    }

    public static int e(int value, int offset, int factor) {
        return value * factor + offset;
    }
}
