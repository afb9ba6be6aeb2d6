package com.s.ej;

/** Utility object for generating permutations of character arrays.
 *
 * @property lo Low side of the permutation range.
 * @property hi High side of the permutation range.
 */
public class Permutation {
    /**
     * These instance fields are separate from the locals that permute uses.
     */
    public int lo;
    public int hi;

    /**
     * Places up to four chars whose bit in {@code bits} equals {@code k} at the front and the
     * others from index 4 on.
     */
    public static char[] permute(long bits, char[] chars, int k) {
        char[] result = new char[chars.length];

        int lo = 0;
        int hi = 4;

        for (int i = 0; i < chars.length; i++) {
            // Only bits 0..63 of bits exist, so chars past index 63 compare a reused bit, since
            // the shift count wraps.
            if ((bits >>> i & 1) == (long) k && lo < 4) {
                result[lo] = chars[i];
            } else if (hi < result.length) {
                result[hi] = chars[i];
                hi++ ;
                // Skips lo++ so the front slot stays free for the next match.
                continue;
            } else {
                // Once the back is full a non-match takes a front slot; lo may then pass 4 and
                // throws once it reaches the array length.
                result[lo] = chars[i];
            }

            lo++ ;
        }

        return result;
    }
}
