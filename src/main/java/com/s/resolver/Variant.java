package com.s.resolver;

/**
 * [Variant] is a three-value enum kept as plain ints, numbered from 1
 */
public final class Variant {
    public static final int SECOND;
    public static final int THIRD;
    public static final int FIRST;
    private static final int[] VALUES;

    static {
        SECOND = 2;
        THIRD = 3;
        FIRST = 1;
        // Listed as FIRST, SECOND, THIRD. copyValues hands out a clone, so callers cannot change
        // this array.
        VALUES = new int[]{1, 2, 3};
    }

    public static int[] copyValues() {
        return VALUES.clone();
    }

    protected Variant() {
    }
}
