// Stand-in for the obfuscator's runtime (the position its string decoder steps); see README.md.
package com.s.cipher;

public final class CharCursor {
    public int position;
}
