package com.s.ej;

/** Wrapper class for an int that can be mutated.
 *
 * @property value The contained integer value.
 */
public class IntBox {
    /**
     * Mutable, so a callee can hand back an int through it.
     */
    public int value;
}
