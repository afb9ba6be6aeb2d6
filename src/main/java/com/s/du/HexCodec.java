/*
 * Converts between bytes and several forms: uppercase hex, packed decimal digit pairs, big-endian
 * integers, length fields and bit arrays. Hex parsing funnels through hexToBytes, which decode,
 * toBytes(String) and toByteInfos share, while hex output goes through hexChars. Digit lookups
 * search an uppercase table case-sensitively, so lowercase hex is not recognised.
 */
package com.s.du;

import com.core.model.ByteInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class HexCodec {
    public static final int toUnsigned(byte value) {
        return value & 0xFF;
    }

    @NotNull
    public static final String toHexString(byte value) {
        return hexChars(value).toString();
    }

    @NotNull
    public static final CharSequence hexChars(byte value) {
        // Masking first keeps negative bytes positive, so -1 yields "FF".
        int unsigned = toUnsigned(value);
        return new StringBuilder(2)
                .append("0123456789ABCDEF".charAt(unsigned >>> 4))
                .append("0123456789ABCDEF".charAt(unsigned & 15));
    }

    // Big-endian bytes of the value, right-aligned in an array of the given length.
    @NotNull
    public static final byte[] toBytes(int value, int length) {
        byte[] bytes = new byte[length];
        // Fills from the last index backwards: 0x1234 with length 3 gives 00 12 34. A longer value
        // loses its high bytes, and zero or negative values leave the array all zero because the
        // loop never runs.
        for (int index = length - 1;
             (value > 0) && (index >= 0); value >>>= 8) {
            bytes[index] = (byte) (value & 0xFF);
            index--;
        }

        return bytes;
    }

    @NotNull
    public static final byte[] toBcd(int value, int length) {
        return toBcd((long) value, length);
    }

    // Length field: one byte below 128, otherwise 0x80 | count followed by the big-endian bytes.
    @NotNull
    public static final byte[] toLengthBytes(int value) {
        if (value < 128)
            return new byte[]{(byte) value};
        byte[] b = new byte[4];
        int len = 0;
        // Collects bytes least significant first: 300 gives 2C 01 with len 2.
        for (int temp = value; temp > 0; temp >>>= 8, len++)
            b[len] = (byte) (temp & 0xFF);

        byte[] bytes = new byte[len + 1];
        // Copies them reversed into slots 1 to len; slot 0 gets a placeholder that the next step
        // overwrites, so 300 ends as 82 01 2C.
        for (int i = 0; i < (len + 1); i++) {
            bytes[i] = b[len - i];
        }

        bytes[0] = (byte) (0x80 | len);
        return bytes;
    }

    // Packs two decimal digits per byte, right-aligned in an array of the given length.
    @NotNull
    public static final byte[] toBcd(long value, int length) {
        byte[] bytes = new byte[length];
        // Each pass takes the two lowest decimal digits, tens digit in the high nibble: 1234 with
        // length 3 gives 00 12 34. Digits that do not fit are dropped, and values of zero or below
        // give all zeros.
        for (int index = length - 1;
             (value > 0) && (index >= 0);
             index--, value /= 100) {
            long lower = value % 10;
            long higher = value / 10 % 10;
            int result = (int) (lower | (higher << 4));
            bytes[index] = (byte) result;
        }

        return bytes;
    }

    // One byte per character: its index among the hex digits.
    @NotNull
    public static final byte[] hexDigitsToBytes(@NotNull String text) {
        int length = text.length();
        ArrayList<Byte> digits = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Lowercase or non-hex characters are not found, so the -1 is stored as 0xFF; "1A"
            // gives {1, 10}.
            int hex = StringsKt.indexOf(
                    "0123456789ABCDEF",
                    text.charAt(i),
                    0, false);

            byte b = (byte) hex;
            digits.add(b);
        }
        return CollectionsKt.toByteArray(digits);
    }

    @NotNull
    public static final boolean[] toBits(byte value) {
        int temp = value;
        boolean[] bits = new boolean[8];
        // Least significant bit first: 0x05 gives true, false, true, then false.
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (temp & 0x1) != 0;
            temp >>>= 1;
        }

        return bits;
    }

    public static final int fromBits(@NotNull boolean[] bits) {
        int result = 0;
        // Walking from the last index makes bits[0] the lowest bit, undoing toBits: toBits(-1)
        // comes back as 255, and an empty array gives 0.
        for (int i = ArraysKt.getLastIndex(bits); i >= 0; i--)
            result = result << 1 | (bits[i] ? 1 : 0);

        return result;
    }

    @NotNull
    public static final byte[] hexToBytes(@NotNull String hex) {
        String text = StringsKt.trim(hex).toString();
        if (StringsKt.isBlank(text)) {
            return new byte[0];
        } else {
            // An odd length drops the final character because only whole pairs are read; "0A1B"
            // gives 0A 1B.
            byte[] bytes = new byte[text.length() >>> 1];
            int i = 0;
            int j = 0;

            for (int count = bytes.length; i < count; j += 2) {
                int high = StringsKt.indexOf("0123456789ABCDEF", text.charAt(j), 0, false);
                int low = StringsKt.indexOf("0123456789ABCDEF", text.charAt(j + 1), 0, false);
                // Lowercase letters, inner spaces or other characters throw here rather than
                // turning into 0xFF as in hexDigitsToBytes.
                if (high >= 0 && low >= 0) {
                    byte result = (byte) (high << 4 | low);
                    bytes[i] = result;
                } else {
                    String message = "String is not a hexadecimal: \"" + text + "\"}";
                    throw new IllegalArgumentException(message);
                }
                i++;
            }

            return bytes;
        }
    }

    @NotNull
    public static final byte[] toBcdScaled(@NotNull BigDecimal amount, int length, int exponent) {
        // longValue drops any fraction left after scaling: 12.345 with exponent 2 becomes 1234
        // before packing.
        long value = amount.multiply(BigDecimal.valueOf(Math.pow(10.0D, exponent))).longValue();

        return toBcd(value, length);
    }

    /**
     * encode and decode, like byteToHex and unsigned, only delegate; encode output parses back
     * with decode since both use uppercase digits.
     */
    @NotNull
    public static final String encode(@NotNull byte[] bytes) {
        return ByteArrayCodec.toHex(bytes);
    }

    @NotNull
    public static final byte[] decode(@NotNull String hex) {
        return hexToBytes(hex);
    }

    @NotNull
    public static final byte[] toBytes(@NotNull String hex) {
        return hexToBytes(hex);
    }

    @NotNull
    public static final String byteToHex(byte b) {
        return toHexString(b);
    }

    public static final int unsigned(byte b) {
        return toUnsigned(b);
    }

    // Big-endian bytes of the value without leading zero bytes; zero gives one zero byte.
    @NotNull
    public static final byte[] intToByteArray(int value) {
        int length = 1;
        // Counts significant bytes from the low end: 0x1234 gives length 2 and bytes 12 34, and
        // any negative value takes all 4.
        while (length < 4 && (value >>> (length * 8)) != 0) {
            length++;
        }
        byte[] bytes = new byte[length];
        for (int i = length - 1; i >= 0; i--, value >>>= 8) {
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    // One ByteInfo for each byte of the hex string.
    @NotNull
    public static final List<ByteInfo> toByteInfos(@NotNull String hex) {
        // Blank input gives an empty list, and malformed hex throws from hexToBytes.
        byte[] bytes = hexToBytes(hex);
        List<ByteInfo> infos = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            infos.add(new ByteInfo(b));
        }
        return infos;
    }
}
