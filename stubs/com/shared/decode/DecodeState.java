// Stand-in for the obfuscator's runtime (the state its string decoder steps); see README.md.
package com.shared.decode;

public final class DecodeState {
    public int index;
    public char current;
}
