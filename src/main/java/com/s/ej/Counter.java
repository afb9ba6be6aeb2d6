package com.s.ej;

/** Simple data class for holding a count value.
 *
 * @property count The count value.
 */
public class Counter {
    /**
     * No bounds or overflow checks on the count.
     */
    public int count;
}
