/*
 * Runs Feistel-style rounds over two 32-bit halves, using a subkey array and four lookup rows
 * indexed by byte. The two output halves are written into a caller-supplied array.
 */
package com.s.ej;

public class BlockRounds {
    private static void reverse(int[] subKeys) {
        for (int i = 0; i < subKeys.length / 2; i++) {
            int tmp = subKeys[i];
            subKeys[i] = subKeys[subKeys.length - i - 1];
            subKeys[subKeys.length - i - 1] = tmp;
        }
    }

    private static int feistel(int valueLeft, int[][] opaque) {
        int result = ((opaque[0][(valueLeft >>> 24) & 0xff]
                + opaque[1][(valueLeft >>> 16) & 0xff])
                ^ opaque[2][(valueLeft >>> 8) & 0xff])
                + opaque[3][(valueLeft) & 0xff];

        return result;
    }

    public static void crypt(int valueLeft,
                             int valueRight,
                             boolean encipherMode, // false -> subkeys are used in reverse order
                             int roundCount,
                             int[] subKeys,
                             int[][] opaque,
                             int[] result) {

        if (!encipherMode) {
            // With encipherMode false, the caller's subkey array is reversed in place and restored
            // after the rounds, so it is altered while the call runs.
            reverse(subKeys);
        }
        for (int i = 0; i < roundCount; i++) {
            int u = valueLeft ^ subKeys[i];
            valueLeft = valueRight ^ feistel(u, opaque);
            valueRight = u;
        }

        valueLeft ^= subKeys[subKeys.length - 2];
        valueRight ^= subKeys[subKeys.length - 1];

        if (!encipherMode) {
            reverse(subKeys);
        }

        // The halves come out swapped: result[0] is the final right half.
        result[0] = valueRight;
        result[1] = valueLeft;
    }

}
