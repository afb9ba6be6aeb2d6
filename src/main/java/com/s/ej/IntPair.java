/*
 * Mutable holder for two int values kept in public fields.
 */
package com.s.ej;

public class IntPair {
    public int first;
    public int second;
}
