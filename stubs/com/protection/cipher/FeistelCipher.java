// Stand-in for the obfuscator's runtime under the name com/pelvinex uses (its block cipher's state);
// see README.md. Its key reversal and round are com.sylatix's cipher round, whose tables stay zero,
// so nothing is decoded.
package com.protection.cipher;

import com.sylatix.terminalsdk.internal.BlowfishCipher;

public final class FeistelCipher {
    public int index;
    public int left;
    public int right;

    public static void transformKeys(int[] keys) {
        BlowfishCipher.reverse(keys);
    }

    public static int roundFunction(int half) {
        return BlowfishCipher.roundFunction(half);
    }
}
