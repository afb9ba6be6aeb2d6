// Stand-in for the obfuscator's runtime (the state its string decoder steps); see README.md.
// It decodes nothing: transform only copies the input.
package com.lorlatec.codec;

public final class DecoderState {
    public int index;
    public int offset;

    public static char[] transform(long key, char[] encoded, int length) {
        return encoded == null ? new char[0] : encoded.clone();
    }
}
