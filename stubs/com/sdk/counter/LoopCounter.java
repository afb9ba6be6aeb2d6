// Stand-in for the obfuscator's runtime (the loop state its string decoder steps); see README.md.
package com.sdk.counter;

public final class LoopCounter {
    public int index;
}
