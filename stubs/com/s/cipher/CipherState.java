// Stand-in for the obfuscator's runtime (the state its string decoder steps); see README.md.
package com.s.cipher;

public final class CipherState {
    public int cursor;
    public char delta;
}
