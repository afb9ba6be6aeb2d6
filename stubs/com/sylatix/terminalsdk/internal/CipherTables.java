// Stand-in for the obfuscator's runtime under the name com/sylatix uses (its cipher tables); see
// README.md. The tables that its key schedule fills are not rebuilt: they stay zero, so nothing is
// decoded.
package com.sylatix.terminalsdk.internal;

public final class CipherTables {
    /** The runtime's shared cipher state. */
    public static final CipherTables shared = new CipherTables();

    /** The four 256-entry substitution tables. */
    public final int[][] sBoxes = new int[4][256];
}
