/*
 * Collects byte arrays in order and joins them into one array on demand. Each append stores the
 * array and adds its length to a running size, so toByteArray can allocate the exact result once
 * and copy the chunks in insertion order. The add, appendAll, build and bytes methods only forward
 * to append or toByteArray. clear empties both the chunk list and the size together.
 */
package com.s.dt;

import com.s.model.ByteConvertible;
import com.s.model.Clearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TlvBuffer implements Clearable {
    /**
     * Chunks are kept by reference, not copied, so changing an appended array before toByteArray
     * changes the output.
     */
    private final List<byte[]> chunks = new ArrayList();
    /**
     * Sum of all chunk lengths; it must stay in step with chunks because toByteArray sizes its
     * result from it.
     */
    private int size;

    @NotNull
    public final TlvBuffer append(@Nullable ByteConvertible data) {
        // A null object appends nothing; otherwise its toByteArray result is stored as one chunk.
        return append(data != null ? data.toByteArray() : null);
    }

    @NotNull
    public final TlvBuffer append(@Nullable Byte b) {
        // A null Byte adds nothing; otherwise it becomes a one-byte chunk.
        return b != null ? append(new byte[]{b.byteValue()}) : this;
    }

    @NotNull
    public final TlvBuffer append(@Nullable byte[] value) {
        // Null adds nothing, while an empty array adds a zero-length chunk that leaves size
        // unchanged.
        if (value != null) {
            this.chunks.add(value);
            this.size += value.length;
        }
        return this;
    }

    @NotNull
    public final TlvBuffer append(@NotNull List<? extends ByteConvertible> list) {
        // Each element's bytes become a separate chunk, in list order.
        Iterator<? extends ByteConvertible> it = list.iterator();
        while (it.hasNext()) {
            append(it.next().toByteArray());
        }
        return this;
    }

    @NotNull
    public final TlvBuffer append(@NotNull TlvBuffer buffer) {
        // Copies the other buffer's chunk references into this list, so clearing that buffer later
        // does not empty this one.
        this.chunks.addAll(buffer.chunks);
        this.size += buffer.size;
        return this;
    }

    @NotNull
    public final byte[] toByteArray() {
        // Example: chunks of 2 and 3 bytes give size 5, and the second chunk is copied in at
        // offset 2.
        byte[] result = new byte[this.size];
        int offset = 0;
        for (byte[] chunk : this.chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public final void clear() {
        this.chunks.clear();
        this.size = 0;
    }

    @NotNull
    public final TlvBuffer add(@Nullable ByteConvertible data) {
        return append(data);
    }

    @NotNull
    public final TlvBuffer add(@Nullable byte[] value) {
        return append(value);
    }

    @NotNull
    public final TlvBuffer add(@NotNull List<? extends ByteConvertible> list) {
        return append(list);
    }

    @NotNull
    public final TlvBuffer add(@NotNull TlvBuffer buffer) {
        return append(buffer);
    }

    @NotNull
    public final TlvBuffer appendAll(@NotNull List<? extends ByteConvertible> list) {
        return append(list);
    }

    @NotNull
    public final byte[] build() {
        return toByteArray();
    }

    @NotNull
    public final byte[] bytes() {
        return toByteArray();
    }
}
