// Stand-in for the obfuscator's runtime (the state its string decoder steps); see README.md.
package com.s.cipher;

public final class LongCipherState {
    public int index;
}
