/*
 * Maps a Variant value minus one to a position: FIRST to 1, THIRD to 2, SECOND to 3.
 */
package com.s.resolver;

public final class VariantMappings {
    public static final int[] indexMap;

    static {
        int enumCount = Variant.copyValues().length;
        indexMap = new int[enumCount];
        indexMap[Variant.FIRST - 1] = 1;
        indexMap[Variant.THIRD - 1] = 2;
        indexMap[Variant.SECOND - 1] = 3;
    }

}
