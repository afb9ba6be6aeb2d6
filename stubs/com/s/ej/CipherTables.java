// Stand-in for the obfuscator's runtime (the substitution tables of its string cipher, com.s.ej.XteaRound);
// see README.md. It decodes nothing: the tables are not in the tree, so it holds four empty ones.
package com.s.ej;

public final class CipherTables {
    public static final CipherTables shared = new CipherTables();

    public final int[][] sBoxes = new int[4][0];

    private CipherTables() {
    }
}
