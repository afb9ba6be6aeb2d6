package com.s.ej;

public class XteaRound {
    public int index;
    public int left;
    public int right;

    /** Reverse an int array in place. */
    public static void reverseKeys(int[] values) {
        int i = 0;
        // An odd-length array keeps its middle element in place; an empty array is left as is.
        while (i < values.length / 2) {
            int temp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = temp;
            i++;
        }
    }

    /** Mixes the four bytes of an int through the four S-box tables. */
    public static int mix(int time) {
        int[][] sBoxes = CipherTables.shared.sBoxes;
        // Adds, XORs, then adds, so the order of the tables matters; the int arithmetic wraps
        // silently.
        return ((((sBoxes[0][(time >>> 24) & 0xff] + sBoxes[1][(time >>> 16) & 0xff]) ^ sBoxes[2][(time >>> 8) & 0xff]) + sBoxes[3][time & 0xff]));
    }
}
