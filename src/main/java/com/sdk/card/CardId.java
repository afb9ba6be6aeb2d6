/*
 * Wraps a card identifier byte array and, at construction, derives from it a flags byte, a value
 * from the upper five bits of one byte, a full unsigned byte value and a tail copied from a later
 * index onward. The byte indexes come from ByteInfo.BitPosition through indexOf. The derived
 * fields are final and computed once, so clear() wipes the held bytes but leaves those fields and
 * the separately copied tail as they were. copy() builds a new instance from a copy of the bytes,
 * which recomputes every derived field.
 */
package com.sdk.card;

import com.core.model.ByteInfo;
import com.s.du.HexCodec;
import com.s.dt.DataUtils;
import com.sdk.secure.SensitiveData;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class CardId implements SensitiveData {
    private static final byte[] NAME_DATA = {};
    private static final int NAME_SEED = 158;
    public final boolean hasThird;
    public final int highBits;
    public final boolean isValid;
    public final boolean hasHeader;
    public final boolean hasSecond;
    @NotNull
    public final byte[] tail;
    private final byte[] value;
    private final ByteInfo tags;
    private final int prefixLength;
    private final int headerSize;
    private final int fieldValue;

    @NotNull
    public final CardId copy() {
        // Copies the bytes before constructing, so the new instance's parsing and later clear()
        // calls do not touch this instance's array.
        return new CardId(Arrays.copyOf(this.value, this.value.length));
    }

    @Override
    @NotNull
    public final String toString() {
        return describe();
    }

    @Override
    public final void clear() {
        // Wipes the held array in place; any caller holding the array from toByteArray() sees the
        // wiped bytes too, while tail and the other derived fields keep their values.
        DataUtils.wipe(this.value);
    }

    @Override
    @NotNull
    public final byte[] toByteArray() {
        // Returns the held array itself, not a copy, so writes through it change this instance's
        // bytes but not the already derived fields.
        return this.value;
    }

    @NotNull
    public final String describe() {
        return SensitiveData.DefaultImpls.describe(this);
    }

    public CardId(@NotNull byte[] value) {
        this.value = value;
        this.prefixLength = 3;
        this.headerSize = this.prefixLength;
        // An array of 3 bytes or fewer counts as having no header: flags become zero, highBits and
        // fieldValue become 0 and tail becomes a single zero byte, so isValid ends false.
        this.hasHeader = value.length > 3;
        this.tags = this.hasHeader ? new ByteInfo(ArraysKt.first(this.value)) : new ByteInfo((byte) 0);
        // Shifting the unsigned byte right by 3 keeps its upper five bits, e.g. 0xA8 (168) gives
        // 21; any byte below 8 gives 0.
        this.highBits = this.hasHeader ? HexCodec.toUnsigned(this.value[indexOf(ByteInfo.BitPosition.SECOND)]) >> 3 : 0;
        this.fieldValue = this.hasHeader ? HexCodec.toUnsigned(this.value[indexOf(ByteInfo.BitPosition.THIRD)]) : 0;
        this.tail = this.hasHeader ? ArraysKt.copyOfRange(this.value, indexOf(ByteInfo.BitPosition.FOURTH), this.value.length) : new byte[]{0};
        boolean valid = true;
        // Validity needs the FIRST flag set and both derived values above zero; a zero in either
        // value alone makes the id invalid.
        if (!this.tags.isSet(ByteInfo.BitPosition.FIRST) || this.highBits <= 0 || this.fieldValue <= 0) {
            valid = false;
        }
        this.isValid = valid;
        this.hasThird = this.tags.isSet(ByteInfo.BitPosition.THIRD);
        this.hasSecond = this.tags.isSet(ByteInfo.BitPosition.SECOND);
    }

    // Reads the index of a position through an accessor looked up by reflection;
    // failures rethrow the underlying cause when there is one.
    private static int indexOf(ByteInfo.BitPosition position) {
        try {
            byte seed = (byte) 0;
            byte count = (byte) seed;
            byte shift = (byte) (count - 1);
            Object[] out = new Object[1];
            decodeName(seed, count, shift, out);
            return (Integer) ByteInfo.BitPosition.class.getMethod((String) out[0], null).invoke(position, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    private static void decodeName(int seed, short count, byte shift, Object[] out) {
        int index = shift + 4;
        int scaled = count * 3;
        int current = 111 - seed * 2;
        byte[] source = NAME_DATA;
        byte[] decoded = new byte[scaled + 7];
        int last = scaled + 6;
        int position;
        if (source == null) {
            current = index + -last - 1;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) current;
            int next = position + 1;
            index++;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            current = current + -source[index] - 1;
            position = next;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared; the
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
     * compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
