// Stand-in for the obfuscator's runtime (the state its string unscrambler steps); see README.md.
package com.s.text;

public final class DecodeState {
    public int index;
    public char current;
    public int shift;
}
