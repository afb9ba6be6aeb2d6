/*
 * Applies an XOR keystream to a stream of fixed-size blocks of 4 to 8 bytes, read through a
 * 4096-byte buffer. Framing matches BlockCipherInputStream: whole blocks are read with one byte of
 * lookahead, the last block is trimmed by its trailing pad count, and a counter limits which
 * blocks are masked. Two LcgState arrays, seeded from the key ints each XORed with seed, are
 * advanced once per masked block and supply the mask bytes.
 */
package com.s.ej;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class KeystreamInputStream extends FilterInputStream {
    private byte[] block; // current block
    private int bufferPos;
    private int bufferLimit;
    private int blockCounter = 1;
    /**
     * Uses the same lookahead convention: Integer.MAX_VALUE until the first byte is read.
     */
    private int peeked = Integer.MAX_VALUE;
    private final int maxCounter;
    private final int feedbackLimit;
    private final int blockSize;
    /**
     * Cycles through 0..3 over the masked blocks and picks the keyA slot whose low bytes mask the
     * next block.
     */
    private short keyIndex;
    private long[] keyA;
    private long[] keyB;

    public KeystreamInputStream(InputStream in, int xKey, int pKey, short blockSize, int qKey, int seed)
            throws IOException {
        this(in, xKey, pKey, blockSize, qKey, seed, 100, 100);
    }

    public KeystreamInputStream(InputStream in, int xKey, int pKey, short blockLen, int qKey, int seed, int resetValues, int maxBlockCount)
            throws IOException {
        super(new BufferedInputStream(in, 4096));
        // The block size is clamped to 4..8, so 2 becomes 4. The clamped size, not the argument,
        // seeds keyA.
        this.blockSize = Math.min(Math.max(blockLen, 4), 8);
        this.block = new byte[this.blockSize];
        this.keyA = new long[4];
        this.keyB = new long[4];

        this.bufferPos = this.blockSize;
        this.bufferLimit = this.blockSize;

        this.keyA = LcgState.createState(xKey ^ seed, this.blockSize ^ seed);
        this.keyB = LcgState.createState(pKey ^ seed, qKey ^ seed);

        this.feedbackLimit = resetValues;
        this.maxCounter = maxBlockCount;
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (this.bufferPos >= this.bufferLimit) {
            return -1;
        }
        return block[this.bufferPos++] & 0xff;
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        byte[] buf = b;
        int i = offset;
        for (int end = offset + length; i < end; i++) {
            fillBuffer();
            if (this.bufferPos >= this.bufferLimit) {
                if (i == offset) {
                    return -1; // EOF
                } else {
                    return length - (end - i);
                }
            }
            buf[i] = this.block[this.bufferPos++];
        }
        return length;
    }

    private void advanceIndex() {
        if (this.blockCounter < this.maxCounter) {
            this.blockCounter++;
        } else {
            this.blockCounter = 1;
        }
    }

    private int fillBuffer() throws IOException {
        if (this.peeked == Integer.MAX_VALUE) {
            this.peeked = in.read();
        }
        if (this.bufferPos == blockSize) {
            this.block[0] = (byte) this.peeked;
            if (this.peeked < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int len = 1; // number of bytes read so far
            int count;
            while ((count = in.read(this.block, len, blockSize - len)) > 0) {
                len += count;
                if (len >= blockSize) {
                    break;
                }
            }

            if (len < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }

            // As in the block cipher stream, equal limits mask every block; otherwise only blocks
            // 1..feedbackLimit of each cycle are masked. Unmasked blocks leave the key state and
            // keyIndex untouched.
            if (this.feedbackLimit == this.maxCounter) {
                processBlock();
            } else {
                if (this.blockCounter <= this.feedbackLimit) {
                    processBlock();
                }
                advanceIndex();
            }
            this.peeked = in.read();
            this.bufferPos = 0;
            if (this.peeked < 0) {
                // The pad count comes from the final byte, so a block size of 6 ending in 2 leaves
                // 4 bytes.
                this.bufferLimit = blockSize - (this.block[this.blockSize - 1] & 0xff);
            } else {
                this.bufferLimit = blockSize;
            }
        }
        return this.bufferLimit;
    }

    private void processBlock() {
        // advance rewrites slot (keyIndex + 3) % 4, so the slot used below was last set three
        // blocks earlier. The first three masked blocks use the seeded values.
        LcgState.advance(this.keyA, this.keyB, this.keyIndex);
        for (int i = 0; i < this.blockSize; i++) {
            byte[] bArr = this.block;
            // Byte i is XORed with bits 8i to 8i+7 of the slot, least significant byte first.
            bArr[i] = (byte) ((int) (((long) bArr[i]) ^ ((this.keyA[this.keyIndex] >> (i * 8)) & 255)));
        }
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    @Override
    public int available() throws IOException {
        return fillBuffer() - this.bufferPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        long count = 0;
        while (count < n && read() != -1) {
            count++;
        }
        return count;
    }

}
