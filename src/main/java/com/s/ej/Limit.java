package com.s.ej;

/** Simple container class for holding a max limit value.
 *
 * @property max The ceiling value.
 */
public class Limit {
    /**
     * Holds only the value; nothing here enforces it.
     */
    public int max;
}
