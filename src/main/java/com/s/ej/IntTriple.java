/*
 * Mutable holder for three int values, with no behavior.
 */
package com.s.ej;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}
