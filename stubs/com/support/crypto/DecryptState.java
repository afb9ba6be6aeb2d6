// Stand-in for the obfuscator's runtime: the state its string cipher works on; see README.md.
package com.support.crypto;

public final class DecryptState {
  public int index;
  public char tag;
}
