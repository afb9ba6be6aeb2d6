/*
 * Turns byte arrays into nibbles, decimal numbers and uppercase hex text, reading each nibble as
 * one decimal digit. toNumber builds on toNibbles and toDecimal builds on toNumber, while toHex
 * hands each byte to HexCodec.hexChars. getUid keeps the process uid in static fields shared by
 * all callers.
 */
package com.s.du;

import android.os.Process;

import org.jetbrains.annotations.NotNull;

public final class ByteArrayCodec {
    public static int cachedUid;
    public static int uidCounter;

    // Splits each byte into its high and low nibble.
    @NotNull
    public static final byte[] toNibbles(@NotNull byte[] bytes) {
        byte[] nibbles = new byte[bytes.length << 1];
        for (int i = 0; i < bytes.length; i++) {
            byte byte1 = bytes[i];
            // The byte is sign-extended to int before the shift, so the mask is what keeps only
            // the high nibble: 0x9A gives 9, then 0xA from the low nibble.
            int nibble = (byte) (byte1 >>> 4 & 15);
            nibbles[i << 1] = (byte) nibble;
            nibbles[(i << 1) + 1] = (byte) (byte1 & 15);
        }
        return nibbles;
    }

    // Reads the nibbles as decimal digits.
    public static final long toNumber(@NotNull byte[] bytes) {
        byte[] nibbles = toNibbles(bytes);
        long value = 0L;
        // Nibbles above 9 are still added, so 0xAB reads as 10*10+11 = 111, while 0x12 0x34 reads
        // as 1234. More than 9 input bytes can exceed the range of long.
        for (byte nibble : nibbles)
            value = value * 10L + nibble;
        return value;
    }

    @NotNull
    public static final String toHex(@NotNull byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(HexCodec.hexChars(b));
        return sb.toString();
    }

    public static final int parseDecimal(@NotNull byte[] digits, int from, int to) {
        int result = 0;
        // Both bounds are inclusive and entries are digit values, not characters: {1,2,3} from 0
        // to 2 gives 123, and from > to gives 0.
        for (int i = from; i <= to; i++)
            result = result * 10 + digits[i];
        return result;
    }

    public static final double toDecimal(@NotNull byte[] bytes, int exponent) {
        // Places the decimal point, so 0x12 0x34 with exponent 2 gives 12.34.
        return toNumber(bytes) / Math.pow(10.0D, exponent);
    }

    // Reads the process uid again only once every 8607278 calls.
    public static int getUid() {
        int count = uidCounter;
        // The counter starts at 0, so the first call reads the real uid.
        boolean expired = ((count % 8607278) == 0);
        uidCounter = count + 1;
        return expired ? (cachedUid = Process.myUid()) : cachedUid;
    }
}
