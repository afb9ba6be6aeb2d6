package com.s.ej;

/** Property tag holder with a character tag and integer value.
 *
 * @property tag  Single character tag identifier.
 * @property value The associated integer value.
 */
public class Tag {
    /**
     * Plain mutable fields, zero when created.
     */
    public char tag;
    public int value;
}
