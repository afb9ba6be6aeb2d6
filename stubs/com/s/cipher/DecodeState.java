// Stand-in for the obfuscator's runtime (the state its string decoder steps); see README.md.
// It decodes nothing: prepare only copies the input.
package com.s.cipher;

public final class DecodeState {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] encoded, int length) {
        return encoded == null ? new char[0] : encoded.clone();
    }
}
