// Stand-in for the obfuscator's runtime under the name com/sylatix uses (its cipher tables); see
// README.md. The tables that its key schedule fills are not rebuilt: they stay zero, so nothing is
// decoded.
package com.sylatix.terminalsdk.internal;

public final class e_2 {
    /** The runtime's shared cipher state. */
    public static final e_2 c = new e_2();

    /** The four 256-entry substitution tables. */
    public final int[][] e = new int[4][256];
}
