// Stand-in for the obfuscator's runtime (the round term of its stream cipher, com.s.ej.XteaInputStream);
// see README.md. It decodes nothing: the term is not in the tree, so asking for it throws.
package cipher;

public final class ToStringFormatter {
    private ToStringFormatter() {
    }

    public static int roundTerm(int rounds, int op, short delta, int value) {
        throw new UnsupportedOperationException("hidden cipher round " + op + " is not available");
    }
}
