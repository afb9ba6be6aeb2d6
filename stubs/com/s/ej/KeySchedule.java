// Stand-in for the obfuscator's runtime (the key schedule of its block cipher, com.s.ej.BlockCipherInputStream);
// see README.md. It decodes nothing: the schedule is not in the tree, so building one throws.
package com.s.ej;

public final class KeySchedule {
    public int[] subKeys;
    public int[][] sBoxes;

    public KeySchedule(int[] key, int rounds, boolean expand, boolean encrypt) {
        throw new UnsupportedOperationException("hidden key schedule is not available");
    }
}
