/*
 * Seeds and steps a pair of four-slot long arrays. createState fills slot 0 from two ints and
 * derives slots 1 to 3 each from its predecessor. advance rewrites one slot of both arrays with
 * the remainder and the quotient of multiply-add sums.
 */
package com.s.ej;

public class LcgState {

    private static long mixStep(long input, long multiplier, int shiftRight, int increment) {
        return (input ^ (input >> shiftRight)) * multiplier + increment;
    }

    // Updates the slot at (i + 3) % 4 of both state arrays.
    public static void advance(long[] keyA, long[] keyB, int i) {
        long iOf = keyA[i % 4] * 2147483085L;
        int sOf = (i + 2) % 4;
        long sum = iOf + keyB[sOf];
        long next = sum % 2147483647L;
        int indBOf = (i + 3) % 4;
        keyB[indBOf] = ((keyA[indBOf] * 2147483085L) + keyB[sOf]) / 2147483647L;
        keyA[indBOf] = next;
    }

    public static long[] createState(int high, int low) {
        long[] keyA = new long[4];
        // The masks keep low's sign bits out of the high word.
        long tmp = ((((long)high) & 0xffffffffL) << 32) | (((long)low) & 0xffffffffL);
        keyA[0] = tmp;
        for (int i = 1; i < 4; i++) {
            keyA[i] = seedNext(keyA[i - 1], i);
        }
        return keyA;
    }

    private static long seedNext(long prev, int k) {
        return mixStep(prev, 1812433253L, 30, k);
    }

}
