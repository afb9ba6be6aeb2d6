/*
 * Reads a run of ASCII decimal digits and returns its value with the index where the run ended;
 * null for an empty range, a non-digit first character, or a value above Integer.MAX_VALUE.
 */
package emoji.compat;

public final class NumberToken {
    public final long value;

    public final int endIndex;

    public NumberToken(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    /**
     * For "42px" read from index 0 this returns value 42 with endIndex 2.
     */
    public static NumberToken parseDigits(int start, int end, String text) {
        if (start < end) {
            int pos = start;
            long value = 0;
            while (pos < end) {
                int ch = text.charAt(pos);
                if (ch < 48 || ch > 57) {
                    break;
                }
                value = (value * 10) + (ch - 48);
                pos++;
                if (value > 2147483647L) {
                    return null;
                }
            }
            if (pos == start) {
                return null;
            }
            return new NumberToken(value, pos);
        }
        return null;
    }
}
