package com.s.ej;

/** Small container for a tabular position.
 *
 * @property row Row index.
 * @property col Column index.
 * @property firstChar/secondChar Character values at this position.
 */
public class Cell {
    /**
     * Plain mutable fields; nothing checks their range.
     */
    public int row;
    public int col;
    public char firstChar;
    public char secondChar;
}
