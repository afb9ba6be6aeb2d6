/*
 * Transforms a stream of 8-byte blocks read through a 4096-byte buffer and serves the resulting
 * bytes. fillBuffer reads each whole block and runs processBlock on it unless the block counter is
 * outside the processed window. It keeps one byte of lookahead so the last block can be trimmed by
 * its pad count. processBlock packs the block into two big-endian ints and runs BlockRounds.crypt
 * with the key schedule's subkeys and tables; in mode 2 it also XORs the result with the previous
 * input block.
 */
package com.s.ej;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockCipherInputStream extends FilterInputStream {
    private int mode;
    /**
     * Position of the current block in a cycle of maxCounter blocks, counted from 1. It is only
     * consulted when feedbackLimit differs from maxCounter.
     */
    private int blockIndex = 1;
    private byte[] block; // block byte array
    private byte[] iv; // initialization vector
    /**
     * In mode 2 this holds the untransformed input block, kept so it can become the next block's
     * iv after the XOR.
     */
    private byte[] savedBuffer;
    private int[] work; // reuse buffer(2)
    private int bufferPos;
    private int bufferLimit;
    private final int rounds;
    private final int maxCounter;
    private final int feedbackLimit;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet. Otherwise it holds the first
     * byte of the next block, or -1 at end of stream.
     */
    private int peeked = Integer.MAX_VALUE;
    private KeySchedule ks; // Key Schedule

    public BlockCipherInputStream(InputStream in, int[] key, byte[] iv, int roundCount, boolean encrypt, int mode)
            throws IOException {
        this(in, key, iv, roundCount, encrypt, mode, 100, 100);
    }

    public BlockCipherInputStream(InputStream in, int[] key, byte[] iv, int roundCount, boolean encrypt,
                   int mode, int resetValues, int maxBlockCount) throws IOException {
        super(new BufferedInputStream(in, 4096));
        // The round count is clamped to 3..16, so 1 becomes 3 and 20 becomes 16.
        this.rounds = Math.min(Math.max(roundCount, 3), 16);
        this.block = new byte[8];
        this.iv = new byte[8];
        this.savedBuffer = new byte[8];
        this.work = new int[2];
        this.bufferPos = 8;
        this.bufferLimit = 8;

        this.mode = mode;
        if (mode == 2) {
            // The caller's iv is copied only for mode 2 and must then hold at least 8 bytes. In
            // other modes the field stays zero and is never read.
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        this.ks = new KeySchedule(key, this.rounds, true, encrypt);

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
                    // A partial read returns i - offset; for example, offset 4, length 10 and five
                    // bytes left gives 5.
                    return length - (end - i);
                }
            }
            buf[i] = this.block[this.bufferPos++];
        }
        return length;
    }

    private void advanceIndex() {
        if (this.blockIndex < this.maxCounter) {
            this.blockIndex++;
        } else {
            this.blockIndex = 1;
        }
    }

    private int fillBuffer() throws IOException {
        if (this.peeked == Integer.MAX_VALUE) {
            this.peeked = in.read();
        }
        if (this.bufferPos == 8) {
            this.block[0] = (byte) this.peeked;
            if (this.peeked < 0) {
                // An empty input throws here rather than returning -1, and the input length must
                // be a whole number of blocks.
                throw new IllegalStateException("unexpected block size");
            }

            int len = 1;
            int count;
            while ((count = in.read(this.block, len, 8 - len)) > 0) {
                len += count;
                if (len >= 8) {
                    break;
                }
            }

            if (len < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // When the limits are equal, every block is processed; otherwise only the first
            // feedbackLimit blocks of each cycle are. For example, limits 2 and 5 transform blocks
            // 1, 2, 6 and 7 and pass blocks 3 to 5 through unchanged.
            if (this.feedbackLimit == this.maxCounter) {
                processBlock();
            } else {
                if (this.blockIndex <= this.feedbackLimit) {
                    processBlock();
                }
                advanceIndex();
            }
            this.peeked = in.read();
            this.bufferPos = 0;
            if (this.peeked < 0) {
                // At end of input the last byte gives the pad count to drop, so a last byte of 3
                // leaves 5 bytes readable.
                this.bufferLimit = 8 - (this.block[7] & 0xff);
            } else {
                this.bufferLimit = 8;
            }
        }
        return this.bufferLimit;
    }

    private void xorIv() {
        for (int i = 0; i < 8; i++) {
            byte[] bArr = this.block;
            bArr[i] = (byte) (bArr[i] ^ this.iv[i]);
        }
    }

    private void processBlock() {
        if (this.mode == 2) {
            System.arraycopy(this.block, 0, this.savedBuffer, 0, this.block.length);
        }
        int valueLeft = ((((this.block[0] << 24) & -16777216) + ((this.block[1] << 16) & 16711680))
                + ((this.block[2] << 8) & 65280)) + (this.block[3] & 255);
        int valueRight = ((((this.block[4] << 24) & -16777216) + ((this.block[5] << 16) & 16711680))
                + ((this.block[6] << 8) & 65280)) + (this.block[7] & 255);

        BlockRounds.crypt(
                valueLeft,
                valueRight,
                false,
                this.rounds,
                this.ks.subKeys,
                this.ks.sBoxes,
                this.work);

        valueLeft = this.work[0];
        valueRight = this.work[1];

        this.block[0] = (byte) (valueLeft >> 24);
        this.block[1] = (byte) (valueLeft >> 16);
        this.block[2] = (byte) (valueLeft >> 8);
        this.block[3] = (byte) valueLeft;
        this.block[4] = (byte) (valueRight >> 24);
        this.block[5] = (byte) (valueRight >> 16);
        this.block[6] = (byte) (valueRight >> 8);
        this.block[7] = (byte) valueRight;
        if (this.mode == 2) {
            xorIv();
            System.arraycopy(this.savedBuffer, 0, this.iv, 0, this.savedBuffer.length);
        }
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
