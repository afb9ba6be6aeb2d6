/*
 * Plain mutable holder for two chars, a position and two row/column pairs.
 */
package com.s.ej;

public class HeaderFields {
    public char firstChar;
    public char secondChar;
    public int position;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
