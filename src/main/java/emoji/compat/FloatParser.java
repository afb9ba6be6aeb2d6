/*
 * Parses a decimal floating-point number from text[start, end) by hand, with an optional sign, an
 * optional fraction point and an optional exponent. Digits are gathered into a long mantissa plus
 * a decimal exponent, and the result is scaled once by an entry from one of the two power-of-ten
 * tables. The position field is the cursor while parsing and the end index afterwards, so callers
 * read it after each call to learn where the number stopped. Malformed, overflowing or
 * out-of-range input returns Float.NaN rather than throwing.
 */
package emoji.compat;

public final class FloatParser {

    /**
     * Index k holds 10^k, so a positive decimal exponent indexes the table directly; 38 is the
     * largest index.
     */
    public static final float[] POWERS_OF_TEN = {1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
    /**
     * Index k holds 10^-k for k up to 38; exponents below that are pre-scaled in parseFloat before
     * indexing.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    /**
     * Index of the next unread character; after parseFloat returns it points just past the last
     * consumed character, or where parsing gave up.
     */
    public int position;

    public final float parseFloat(int start, int end, String text) {
        this.position = start;
        if (start >= end) {
            return Float.NaN;
        }
        // A leading '+' or '-' is consumed; any other character is left for the digit loop.
        char sign = text.charAt(start);
        boolean negative;
        if (sign != '+') {
            if (sign != '-') {
                negative = false;
            } else {
                negative = true;
                this.position++;
            }
        } else {
            negative = false;
            this.position++;
        }
        // Point offsets are measured from here, after any sign, so "-1.5" and "1.5" both give
        // pointOffset 1.
        int digitsStart = this.position;
        long mantissa = 0L;
        int digitCount = 0;
        // zeros not yet added to the mantissa, later the decimal exponent
        int exponent = 0;
        // Zeros seen before the first nonzero digit, including those after the point; they never
        // enter the mantissa and only shift the exponent when a point is present.
        int leadingZeros = 0;
        boolean hasPoint = false;
        int pointOffset = 0;
        while (true) {
            int pos = this.position;
            if (pos >= end) {
                break;
            }
            int ch = text.charAt(pos);
            // For "1200" the mantissa stays 12 with two zeros pending, and those become exponent 2
            // because no later nonzero digit arrives.
            if (ch == 48) {
                if (digitCount == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= 49 && ch <= 57) {
                // Pending zeros become real digits now: for "105" the 0 is pending, then the 5
                // multiplies 1 by 10 and appends 5, giving mantissa 105 and digitCount 3.
                digitCount += exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so any larger mantissa would
                    // overflow when multiplied by 10.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                ch -= 48;
                mantissa = mantissa * 10L + ch;
                digitCount++;
                // Adding the digit can still wrap past Long.MAX_VALUE after the multiply fit; a
                // negative mantissa detects that.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                // Any character other than a digit or the first '.' ends the mantissa, so a second
                // point stops parsing there.
                if (ch != 46 || hasPoint) {
                    break;
                }
                pointOffset = this.position - digitsStart;
                hasPoint = true;
            }
            this.position++;
        }
        if (hasPoint && this.position == pointOffset + 1) {
            return Float.NaN;
        }
        // A run of only zeros, such as "00.0", counts as one digit with mantissa 0; no digits at
        // all, as in "." or "-", gives NaN.
        if (digitCount == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digitCount = 1;
        }
        // With a point, pending trailing zeros are dropped and the exponent comes from the point's
        // place: "12.50" has pointOffset 2, mantissa 125 and digitCount 3, so exponent 2 - 0 - 3 =
        // -1 and the value 12.5; "0.005" gives 1 - 3 - 1 = -3.
        if (hasPoint) {
            exponent = pointOffset - leadingZeros - digitCount;
        }
        int pos = this.position;
        if (pos < end) {
            char marker = text.charAt(pos);
            if (marker == 'E' || marker == 'e') {
                int next = this.position + 1;
                this.position = next;
                // An 'e' at the very end has no exponent to read.
                if (next == end) {
                    return Float.NaN;
                }
                char exponentSign = text.charAt(next);
                boolean noExponent;
                boolean negativeExponent;
                if (exponentSign != '+') {
                    if (exponentSign != '-') {
                        switch (exponentSign) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                negativeExponent = false;
                                noExponent = false;
                                break;
                            // Neither sign nor digit follows the 'e': position steps back to it,
                            // so "2em" parses as 2 with position left at the 'e'.
                            default:
                                this.position--;
                                noExponent = true;
                                negativeExponent = false;
                                break;
                        }
                    } else {
                        negativeExponent = true;
                        this.position++;
                        noExponent = false;
                    }
                } else {
                    negativeExponent = false;
                    this.position++;
                    noExponent = false;
                }
                if (!noExponent) {
                    int exponentDigitsStart = this.position;
                    int exponentValue = 0;
                    while (true) {
                        int digitPos = this.position;
                        if (digitPos >= end) {
                            break;
                        }
                        int digit = text.charAt(digitPos);
                        if (digit < 48 || digit > 57) {
                            break;
                        }
                        if (exponentValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        digit -= 48;
                        exponentValue = exponentValue * 10 + digit;
                        this.position++;
                    }
                    // A sign with no digits after it, as in "1e+", is malformed.
                    if (this.position == exponentDigitsStart) {
                        return Float.NaN;
                    }
                    if (negativeExponent) {
                        exponent -= exponentValue;
                    } else {
                        exponent += exponentValue;
                    }
                }
            }
        }
        // magnitude is one more than the power of ten of the leading digit: "1200" gives 4 and
        // "0.005" gives 1 + -3 = -2. Values outside [-44, 39] return NaN.
        int magnitude = digitCount + exponent;
        if (magnitude <= 39 && magnitude >= -44) {
            float value = mantissa;
            // Zero needs no scaling, whatever its exponent.
            if (mantissa != 0L) {
                float scale;
                if (exponent > 0) {
                    scale = POWERS_OF_TEN[exponent];
                    value *= scale;
                } else if (exponent < 0) {
                    // Exponents below -38 have no table entry, so the value is first scaled by
                    // 1e-20 in double precision; for "1e-40" the value becomes 1e-20, the exponent
                    // -20, and the table supplies the rest.
                    if (exponent < -38) {
                        value = (float) (value * 1.0E-20d);
                        exponent += 20;
                    }
                    scale = NEGATIVE_POWERS_OF_TEN[-exponent];
                    value *= scale;
                }
            }
            // Negation comes last, so "-0" yields negative zero.
            if (negative) {
                return -value;
            }
            return value;
        }
        return Float.NaN;
    }
}
