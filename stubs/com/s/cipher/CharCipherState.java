// Stand-in for the obfuscator's runtime (the state its string unscrambler steps); see README.md.
package com.s.cipher;

public final class CharCipherState {
    public int index;
    public int shift;
    public char current;
}
