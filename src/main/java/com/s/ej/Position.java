package com.s.ej;

/** Simple mutable container for a Cartesian coordinate position.
 *
 * @property x X-coordinate.
 * @property y Y-coordinate.
 */
public class Position {
    /**
     * Public and mutable, with no bounds enforced.
     */
    public int x;
    public int y;
}
