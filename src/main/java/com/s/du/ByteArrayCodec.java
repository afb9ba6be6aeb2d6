package com.s.du;

import android.os.Process;

import org.jetbrains.annotations.NotNull;

public final class ByteArrayCodec {
    public static int cachedUid;
    public static int uidCounter;

    // Splits each byte into its high and low nibble.
    @NotNull
    public static final byte[] toNibbles(@NotNull byte[] $this$toNibbles) {
        byte[] nibbles = new byte[$this$toNibbles.length << 1];
        for (int i = 0; i < $this$toNibbles.length; i++) {
            byte byte1 = $this$toNibbles[i];
            // Masking after the shift drops sign-extended bits, keeping the high nibble in 0..15.
            int nibble = (byte) (byte1 >>> 4 & 15);
            nibbles[i << 1] = (byte) nibble;
            nibbles[(i << 1) + 1] = (byte) (byte1 & 15);
        }
        return nibbles;
    }

    // Reads the nibbles as decimal digits.
    public static final long toNumber(@NotNull byte[] $this$toNumber) {
        byte[] nibbles = toNibbles($this$toNumber);
        long value = 0L;
        // Each nibble counts as one decimal digit, so bytes 12 34 read as 1234; nibbles above 9
        // still add their value and give no valid decimal.
        for (byte nibble : nibbles)
            value = value * 10L + (long) nibble;
        return value;
    }

    @NotNull
    public static final String toHex(@NotNull byte[] $this$toHex) {
        StringBuilder sb = new StringBuilder($this$toHex.length * 2);
        for (byte b : $this$toHex)
            sb.append((CharSequence) HexCodec.hexChars(b));
        return sb.toString();
    }

    public static final int parseDecimal(@NotNull byte[] $this$parseDecimal, int from, int to) {
        int result = 0;
        // Both bounds are inclusive; each element is taken as a digit and added to the running
        // value.
        for (int i = from; i <= to; i++)
            result = result * 10 + $this$parseDecimal[i];
        return result;
    }

    public static final double toDecimal(@NotNull byte[] $this$toDecimal, int exponent) {
        // Divides the packed digits by 10^exponent; bytes 12 34 with exponent 2 give 12.34.
        return toNumber($this$toDecimal) / Math.pow(10.0D, exponent);
    }

    // Reads the process uid again only once every 8607278 calls.
    public static int getUid() {
        int count = uidCounter;
        // The first call finds the counter at 0 and so always reads the uid before the cached
        // value is used.
        boolean expired = ((count % 8607278) == 0);
        uidCounter = count + 1;
        return expired ? (cachedUid = Process.myUid()) : cachedUid;
    }
}
