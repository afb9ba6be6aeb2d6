/*
 * Holds six public constant int arrays of identifiers for other code to read by index. The class
 * is abstract and has nothing but these static fields, so it is used only through them.
 */
package app.attrs;

public abstract class StyleableIds {
    public static final int[] first = new int[]{16843173, 16843551,
            16844359, 2130968625, 2130969305};
    public static final int[] second = new int[]{2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179};
    public static final int[] third = new int[]{16844082, 16844083, 16844095,
            16844143, 16844144, 2130969170, 2130969180,
            2130969181, 2130969182, 2130970028};
    /**
     * Each value here also appears in second or third, but the arrays are separate objects. Final
     * fixes only the references, so any caller can still overwrite elements.
     */
    public static final int[] fourth = new int[]{2130969178, 2130969179, 2130969181};
    public static final int[] fifth = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] sixth = new int[]{16843173, 16844052};
}
