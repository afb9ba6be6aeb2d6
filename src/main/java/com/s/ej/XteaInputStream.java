/*
 * Decrypts a wrapped stream 8 bytes at a time. fillBlock reads one block plus a single lookahead
 * byte, and decryptBlock runs the subtracting rounds over two big-endian words. read, skip and
 * available then hand out bytes from the shared block buffer. The lookahead marks the last block
 * so its padding can be dropped. Mode 3 XORs each block with the previous ciphertext, starting
 * from the caller's iv, and a threshold/period pair can leave some blocks undecrypted.
 */
package com.s.ej;

import cipher.ToStringFormatter;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream that decrypts the wrapped stream in 8-byte blocks with an XTEA-style cipher. */
public class XteaInputStream extends FilterInputStream {

    private static final short delta;

    private int keyLow;
    private int keyHigh;
    private int keyMixHigh;
    private int keyMix;
    /**
     * Lookahead byte: the first byte of the next block, or -1 at end of input; Integer.MAX_VALUE
     * means nothing has been read yet.
     */
    private int nextByte = Integer.MAX_VALUE;
    private int blockCounter = 1;
    private byte[] block = new byte[8];
    private byte[] iv = new byte[8];
    private byte[] previousBlock = new byte[8];
    private int blockPos = 8;
    /**
     * Bytes of the current block that may be returned; this is below 8 only for the last block
     * once its padding is dropped.
     */
    private int blockLimit = 8;
    private int rounds;
    private int mode;
    private final int threshold;
    private final int period;

    /**
     * Creates a new <code>XteaInputStream</code> that decrypts every block.
     */
    public XteaInputStream(InputStream in, int[] key, int inflationKey, byte[] iv, int rounds, int mode) throws IOException {
        this(in, key, inflationKey, iv, rounds, mode, 100, 100);
    }

    private void initKeyWithVariant(long key, int inflationKey) {
        // Zero selects the derived schedule; any other value mixes the low key word with
        // inflationKey. Example: inflationKey 3 and low word 5 give keyMixHigh 15 and keyMix 6.
        if (inflationKey == 0) {
            initKeyState(key);
        } else {
            int lower = (int) key;
            keyLow = lower;
            keyMixHigh = inflationKey * lower;
            keyMix = inflationKey ^ lower;
            keyHigh = (int) (key >> 32);
        }
    }

    private void initKeyState(long key) {
        keyLow = (int) key;
        long mixed = key >> 3;
        short base = delta;
        keyMixHigh = (int) (base * mixed >> 32);
        keyMix = (int) (key >> 32);
        keyHigh = (int) (mixed + base);
    }

    /**
     * Creates a new <code>XteaInputStream</code>.
     *
     * <p>
     * The number of rounds is clamped to 5..16. Of every {@code period} blocks only the first
     * {@code threshold} are decrypted, unless both are equal. A {@code mode} of 3 chains the
     * blocks, starting with {@code iv}.
     */
    public XteaInputStream(InputStream in, int[] key, int inflationKey, byte[] iv, int rounds,
                            int mode, final int threshold, final int period) throws IOException {

        // Buffered because fillBlock reads the lookahead one byte at a time.
        super(new BufferedInputStream(in, 4096));

        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        if (mode == 3) {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }

        // key[0] becomes the high 32 bits and key[1] the low 32; the mask stops a negative key[1]
        // from sign-extending over key[0].
        initKeyWithVariant((long) key[0] << 32L | (long) key[1] & 0xFFFFFFFFL, inflationKey);

        this.threshold = threshold;
        this.period = period;
    }

    @Override
    public int read() throws IOException {

        fillBlock();

        if (blockPos >= blockLimit) {
            return -1;
        }

        return block[blockPos++] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        int max = off + len;

        for (int i = off; i < max; i ++) {
            fillBlock();

            if (blockPos >= blockLimit) {
                // If nothing was copied, this signals end of stream; otherwise len - (max - i)
                // equals i - off, the bytes copied.
                return i == off ? -1 : len - (max - i);
            }

            b[i] = block[blockPos++];
        }

        return len;
    }

    private void advanceCounter() {

        if (blockCounter >= period) {
            blockCounter = 1;
        } else {
            blockCounter ++;
        }
    }

    private int fillBlock() throws IOException {

        int intNextByte;

        if (nextByte == Integer.MAX_VALUE) {
            intNextByte = in.read();
            nextByte = intNextByte;
        }

        if (blockPos == 8) {

            intNextByte = nextByte;

            block[0] = (byte) intNextByte;

            // End of input where a new block should start throws rather than returning -1,
            // including for an empty wrapped stream.
            if (intNextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int count = 1;

            do {
                int read = in.read(block, count, 8 - count);

                if (read <= 0) {
                    break;
                }

                count += read;
            } while (count < 8);

            if (count < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            if (threshold == period) {
                decryptBlock();
            } else {
                // Example: threshold 2 and period 5 decrypt blocks 1 and 2, pass 3 to 5 through
                // unchanged, then decrypt 6 and 7.
                if (blockCounter <= threshold) {
                    decryptBlock();
                }

                advanceCounter();
            }

            // Reading one byte ahead is how the last block is recognised before it is handed out.
            intNextByte = in.read();
            nextByte = intNextByte;

            // Example: if the final decrypted block ends in byte 3, blockLimit becomes 5.
            blockPos = 0;

            // The last byte of the final block holds the padding length.
            blockLimit = intNextByte < 0 ? 8 - (block[8 - 1] & 0xFF) : 8;
        }

        return blockLimit;
    }

    private void decryptBlock() {

        // Keep the ciphertext, since decryption overwrites block and chaining needs it as the next
        // iv.
        if (mode == 3) {
            System.arraycopy(block, 0, previousBlock, 0, block.length);
        }

        int intConverted0 = ((block[0] << 24) & 0xFF000000) +
                ((block[1] << 16) & 0xFF0000) +
                ((block[2] << 8) & 0xFF00) +
                (block[3] & 0xFF);

        int intConverted1 = ((block[4] << 24) & 0xFF000000) +
                ((block[5] << 16) & 0xFF0000) +
                ((block[6] << 8) & 0xFF00) +
                (block[7] & 0xFF);

        int op = 0;

        while (op < rounds) {
            // Because + binds tighter than ^, this is roundTerm ^ (keyMix + (v0 << 4)) ^ (keyHigh
            // + (v0 >>> 5)); the right word is updated before the left.
            intConverted1 -= ToStringFormatter.roundTerm(rounds, op, delta, intConverted0) ^ keyMix + (intConverted0 << 4) ^ keyHigh + (intConverted0 >>> 5);
            intConverted0 -= ToStringFormatter.roundTerm(rounds, op, delta, intConverted1) ^ keyLow + (intConverted1 << 4) ^ keyMixHigh + (intConverted1 >>> 5);
            op ++;
        }

        block[0] = (byte) (intConverted0 >> 24);
        block[1] = (byte) (intConverted0 >> 16);
        block[2] = (byte) (intConverted0 >> 8);
        block[3] = (byte) intConverted0;
        block[4] = (byte) (intConverted1 >> 24);
        block[5] = (byte) (intConverted1 >> 16);
        block[6] = (byte) (intConverted1 >> 8);
        block[7] = (byte) intConverted1;

        if (mode == 3) {
            // Plaintext is the decrypted block XORed with the previous ciphertext, or with the
            // caller's iv for the first block.
            xorWithIv();
            System.arraycopy(previousBlock, 0, iv, 0, previousBlock.length);
        }
    }

    private void xorWithIv() {

        for (int i = 0; i < 8; i ++) {
            block[i] ^= iv[i];
        }
    }

    @Override
    public int available() throws IOException {
        // May read a new block from the wrapped stream; it counts only what remains of the current
        // block.
        return fillBlock() - blockPos;
    }

    @Override
    public long skip(long n) throws IOException {

        long skipped = 0;

        while (skipped < n) {

            if (read() == -1) {
                return skipped;
            }

            skipped ++;
        }

        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    static {
        double sqrt = Math.sqrt(5.0D) - 1.0D;
        // Example: (sqrt(5) - 1) * 2^15 is about 40503.48, which truncates to 40503; the short
        // cast then wraps it to -25033.
        delta = (short) ((int) (Math.pow(2.0D, 15.0D) * sqrt));
    }
}
