/*
 * Runs one Blowfish block through sixteen Feistel rounds, using subkeys from the caller and
 * S-boxes from CipherTables.shared. It encrypts in place or, with the subkey order reversed,
 * decrypts in place.
 */
package com.sylatix.terminalsdk.internal;

public class BlowfishCipher {
    // Blowfish round function over the S-boxes in CipherTables.shared.sBoxes
    public static int roundFunction(int half) {
        int[][] sBoxes = CipherTables.shared.sBoxes;
        // Each byte of the input, from most to least significant, indexes one of the four S-boxes;
        // additions wrap modulo 2^32.
        int sum = sBoxes[0][half >>> 24] + sBoxes[1][half >>> 16 & 255];
        return (sum ^ sBoxes[2][half >>> 8 & 255]) + sBoxes[3][half & 255];
    }

    public static int[] cryptBlock(char[] block, int[] subkeys, boolean encrypt) {
        // Four 16-bit chars pack into two 32-bit halves, e.g. chars 0x0001 and 0x0002 give left
        // 0x00010002.
        int left = (block[0] << 16) + block[1];
        int right = (block[2] << 16) + block[3];
        // Reversing the subkeys turns the pass into decryption
        if (!encrypt) {
            reverse(subkeys);
        }

        for (int round = 0; round < 16; ++round) {
            int mixed = left ^ subkeys[round];
            left = right ^ roundFunction(mixed);
            right = mixed;
        }

        // After the last round the halves come out swapped and are whitened with subkeys 16 and
        // 17.
        left ^= subkeys[16];
        right ^= subkeys[17];
        int[] result = new int[]{right, left};
        block[0] = (char) (right >>> 16);
        block[1] = (char) right;
        block[2] = (char) (left >>> 16);
        block[3] = (char) left;
        if (!encrypt) {
            // Restores the caller's subkey order so the same array works for the next call.
            reverse(subkeys);
        }

        return result;
    }

    public static void reverse(int[] values) {
        for (int index = 0; index < values.length / 2; ++index) {
            int swap = values[index];
            values[index] = values[values.length - index - 1];
            values[values.length - index - 1] = swap;
        }

    }
}
