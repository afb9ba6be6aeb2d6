// Stand-in for the obfuscator's runtime: the state its string cipher works on; see README.md.
package com.secure.cipher;

public final class CipherState {
  public int index;
  public char firstChar;
  public char secondChar;
  public int firstRow;
  public int secondRow;
  public int firstColumn;
  public int secondColumn;
}
