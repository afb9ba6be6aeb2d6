// Stand-in for the obfuscator's runtime (the state its string unscrambler steps); see README.md.
package com.s.cipher;

public final class ScrambleState {
    public int cursor;
    public char delta;
    public int shift;
}
