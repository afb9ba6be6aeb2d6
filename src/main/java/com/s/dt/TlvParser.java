/*
 * Parses TLV (tag, length, value) byte strings into Tlv objects and looks up single tags. parse
 * walks the input, using tagLength to size each tag, readTlv to read tag, length field and value,
 * and then either the Tlv's last byte index or the length field size to move on. find works on the
 * hex text of the input, searching for the tag at an even character offset, then reads the length
 * and value after it. findValue wraps find so that a failure is passed to a reflectively resolved
 * Throwable method and null is returned. The $default methods fill omitted arguments from a bit
 * mask.
 */
package com.s.dt;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.cipher.DecodeState;
import com.s.codec.ByteUtils;
import com.s.du.HexCodec;
import com.s.reflect.MethodCache;
import com.s.state.StateHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TlvParser {
    /**
     * Seed used by decode, both mixed into the DecodeState.prepare input and passed to the
     * per-character method.
     */
    private static long key = 4294534944575738621L;

    public static final boolean isMultiByteTag(byte b) {
        // True when the low five bits are all set, meaning the tag continues into the following
        // bytes.
        return ((byte) (b & 0x1f)) == 31;
    }

    /**
     * Counts the leading bytes with the high bit set, plus one for the byte that ends the run;
     * e.g. 81 01 gives 2, an empty array gives 1, and all-continuation input gives its length plus
     * 1.
     */
    public static final int lengthFieldSize(@NotNull byte[] bytes) {
        int size = 1;
        for (byte b : bytes) {
            if (isContinuationBit(b)) {
                size++;
            } else {
                return size;
            }
        }
        return size;
    }

    /**
     * A single-byte tag is 1; a multi-byte tag is 1 plus the run size of the following bytes, e.g.
     * 9F 02 gives 1 + 1 = 2 and 5F 81 20 gives 1 + 2 = 3.
     */
    public static final int tagLength(@NotNull byte[] tlvBytes, int startIndex) {
        int lengthFieldSize = 0;
        if (isMultiByteTag(tlvBytes[startIndex])) {
            lengthFieldSize = lengthFieldSize(ArraysKt.copyOfRange(tlvBytes, startIndex + 1, tlvBytes.length));
        }
        return lengthFieldSize + 1;
    }

    private static final boolean isContinuationBit(byte b) {
        return (b & 0x80) == 128;
    }

    private static final boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Overwrites every byte with zero in place.
     */
    public static final void wipe(@NotNull byte[] bytes) {
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
    }

    /**
     * Mask bit 1 defaults expandConstructed to true and bit 2 defaults multiByteLength to true;
     * the last argument is ignored.
     */
    public static List parse$default(byte[] bytes, boolean expandConstructed, boolean multiByteLength, int mask, Object unused) {
        if ((mask & 1) != 0) {
            expandConstructed = true;
        }
        if ((mask & 2) != 0) {
            multiByteLength = true;
        }
        return parse(bytes, expandConstructed, multiByteLength);
    }

    @NotNull
    public static final List<Tlv> parse(@NotNull byte[] bytes, boolean expandConstructed, boolean multiByteLength) {
        int next;
        ArrayList arrayList = new ArrayList();
        // An all-zero or empty input yields an empty list without parsing.
        if (!isAllZeros(bytes)) {
            int index = 0;
            while (index < bytes.length) {
                int tagSize = tagLength(bytes, index);
                // a leading 0xFF byte of a multi-byte tag is skipped
                if (tagSize > 1 && bytes[index] == -1) {
                    index++;
                    tagSize--;
                }
                // readTlv throws IllegalArgumentException when a length runs past the array end,
                // which ends the whole parse.
                Pair entry = readTlv(bytes, index, tagSize, multiByteLength);
                arrayList.add(entry.getFirst());
                // A constructed Tlv is descended into only when expandConstructed is set: the
                // index then moves past tag and length field only, so its children are parsed next
                // while the parent also stays in the list.
                if (!expandConstructed || !((Tlv) entry.getFirst()).isConstructed()) {
                    next = ((Tlv) entry.getFirst()).getLastByteIndex();
                } else {
                    next = index + tagSize + ((TlvLength) entry.getSecond()).getFieldSize();
                }
                index = next;
            }
        }
        return arrayList;
    }

    public static TagMatch find$default(byte[] bytes, String tag, int startIndex, boolean strict, int mask, Object unused) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            strict = false;
        }
        return find(bytes, tag, startIndex, strict);
    }

    @NotNull
    public static final Pair<Tlv, TlvLength> readTlv(@NotNull byte[] bytes, int start, int tagSize, boolean multiByteLength) {
        // Example: bytes 9F 02 01 AA with start 0 and tagSize 2 give the hex of 9F 02 as tag, a
        // one-byte length field of value 1, value AA, and end index 2 + 1 + 1 = 4.
        int tagEnd = start + tagSize;
        String tag = HexCodec.encode(ArraysKt.copyOfRange(bytes, start, tagEnd));
        TlvLength length = readLength(ArraysKt.copyOfRange(bytes, tagEnd, bytes.length), multiByteLength);
        byte[] value = valueRange(bytes, tagEnd + length.getFieldSize(), length.getLength());
        return TuplesKt.to(new Tlv(tag, value, tagEnd + length.getFieldSize() + length.getLength(), length.getLength()), length);
    }

    private static final byte[] valueRange(byte[] bytes, int valueStart, int length) {
        // Rejects negative lengths or starts and any value running past the array; comparing
        // against bytes.length - valueStart avoids int overflow of valueStart + length.
        if (length < 0 || valueStart < 0 || valueStart > bytes.length || length > bytes.length - valueStart) {
            throw new IllegalArgumentException("TLV length " + length + " exceeds available data");
        }
        return ArraysKt.copyOfRange(bytes, valueStart, valueStart + length);
    }

    /**
     * Searches from index 0 with strict off and returns the value, or null when none is found.
     */
    private static final byte[] lookupChecked(byte[] tlv, String tag) {
        try {
            Object result;
            Throwable failure = null;
            try {
                result = find$default(tlv, tag, 0, false, 6, null).getValue();
            } catch (Throwable error) {
                result = null;
                failure = error;
            }
            // When find throws, a no-argument Throwable method named by decode is invoked on that
            // failure and null is returned instead.
            if (failure != null) {
                StateHolder.Companion holder = StateHolder.COMPANION;
                try {
                    // combineMeasuredStates(0, 0) is 0, so length is 1.
                    int length = 1 - View.combineMeasuredStates(0, 0);
                    Object[] out = new Object[1];
                    decode("", length, out);
                    Throwable.class.getMethod((String) out[0], null).invoke(failure, null);
                    result = null;
                } catch (Throwable invokeError) {
                    // Reflection wraps the target's exception, so its cause is thrown when
                    // present.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            return (byte[]) result;
        } catch (Throwable thrown) {
            // rethrow$ lets checked exceptions pass through unwrapped.
            throw rethrow$(thrown);
        }
    }

    @Nullable
    public static final byte[] findValue(@NotNull byte[] bytes, @NotNull String tag) {
        return lookupChecked(bytes, tag);
    }

    private static final int byteLength(String str) {
        // Rounds half the hex length, so an odd-length tag such as three characters counts as 2
        // bytes.
        return MathKt.roundToInt(str.length() / 2.0f);
    }

    // converts the hex character index of the first match that starts on a byte into a byte index
    private static final int indexOfFrom(String str, String tag, int startIndex) {
        int index = StringsKt.indexOf(str, tag, startIndex, false);
        // Odd indices straddle two bytes and are skipped, e.g. a match at 3 restarts the search at
        // 4; -1 ends the loop since -1 % 2 is -1.
        while (index % 2 == 1) {
            index = StringsKt.indexOf(str, tag, index + 1, false);
        }
        return index >= 0 ? MathKt.roundToInt(((float) index) / 2.0f) : index;
    }

    private static final boolean isMismatch(boolean strict, String str, String tag) {
        // Strict mode only accepts data whose hex text begins with the tag; otherwise any position
        // may match.
        return strict && !StringsKt.startsWith(str, tag, false);
    }

    // reads a short-form length, or a long-form length when requireMaxBytes is set
    @NotNull
    public static final TlvLength readLength(@NotNull byte[] bytes, boolean requireMaxBytes) {
        // Empty input yields a TlvLength built entirely from its constructor defaults.
        if (bytes.length == 0) {
            return new TlvLength(0, 0, 3, null);
        }
        int lengthByte = ByteUtils.toUnsigned(bytes[0]);
        int formatBit = lengthByte & 0x80;
        int startIndex = 0;
        int bytesCount = 1;
        // Long form: the low seven bits say how many length bytes follow, and bytesCount includes
        // the count byte, e.g. 82 01 00 gives bytesCount 3 and length 256; with requireMaxBytes
        // off, 81 is read as length 129.
        if (requireMaxBytes && formatBit == 128) {
            bytesCount = (lengthByte - formatBit) + 1;
            startIndex++;
        }
        int parsedLength = 0;
        // When the field is longer than the data, the length stays 0 and the field size is capped
        // at the data length.
        if (startIndex <= bytes.length && bytesCount <= bytes.length) {
            // The shift starts at bytesCount - 2 because the first byte is the count byte; in
            // short form it is 0, so the single byte is the length.
            int shift = bytesCount > 1 ? bytesCount - 2 : 0;
            int position = startIndex;
            while (position < bytesCount) {
                parsedLength |= ByteUtils.toUnsigned(bytes[position]) << (shift * 8);
                position++;
                shift--;
            }
        } else {
            bytesCount = bytes.length;
        }
        return new TlvLength(parsedLength, bytesCount);
    }

    public static TlvLength readLength$default(byte[] bytes, boolean requireMaxBytes, int mask, Object unused) {
        // Mask bit 1 defaults requireMaxBytes to true.
        if ((mask & 1) != 0) {
            requireMaxBytes = true;
        }
        return readLength(bytes, requireMaxBytes);
    }

    @NotNull
    public static final TagMatch find(@NotNull byte[] bytes, @NotNull String tag, int startIndex, boolean strict) {
        // The search runs on hex text, so startIndex counts hex characters, not bytes.
        String hex = HexCodec.encode(bytes);
        int index = indexOfFrom(hex, tag, startIndex);
        int tagSize = byteLength(tag);
        if (!isMismatch(strict, hex, tag)) {
            if (!isNegative(index)) {
                int lengthStart = index + tagSize;
                if (lengthStart < bytes.length) {
                    // Mask bit 1 forces requireMaxBytes to true, so the false passed here is
                    // replaced and long-form lengths are read.
                    TlvLength length = readLength$default(ArraysKt.copyOfRange(bytes, lengthStart, bytes.length), false, 1, null);
                    return new TagMatch(valueRange(bytes, index + tagSize + length.getFieldSize(), length.getLength()), length);
                }
            }
        }
        // A strict mismatch, no match or a tag ending at the last byte gives a TagMatch with
        // default fields; an overlong length throws instead.
        return new TagMatch(null, null, 3, null);
    }

    @NotNull
    public static final List<Tlv> filterByTags(@NotNull byte[] bytes, @NotNull String... tags) {
        // Parses with both defaults on, so constructed tags are expanded and their children can be
        // matched as well.
        List<Tlv> tlvs = parse$default(bytes, false, false, 3, null);
        // No tags returns every parsed Tlv.
        if (tags.length == 0) {
            return tlvs;
        }
        ArrayList arrayList = new ArrayList();
        for (Tlv tlv : tlvs) {
            // Tags are compared as exact strings, so their case must match the hex text parse
            // produces.
            if (ArraysKt.contains(tags, tlv.getTag())) {
                arrayList.add(tlv);
            }
        }
        return arrayList;
    }

    /**
     * Returns true for an empty array.
     */
    public static final boolean isAllZeros(@NotNull byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    // decodes an obfuscated string and stores the result in out[0]
    private static void decode(String encoded, int length, Object[] out) {
        try {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            // Characters from index 4 on are transformed; the first four serve only as mixing
            // values.
            char[] decoded = DecodeState.prepare(key ^ 0x5ea03c91a191b228L, chars, length);
            state.index = 4;
            while (true) {
                int index = state.index;
                if (index >= decoded.length) {
                    break;
                }
                int position = state.offset = index - 4;
                // Each character is XORed with one of the first four before being passed, with its
                // position and the key, to a cached method.
                long mixedArg = decoded[index] ^ decoded[index % 4];
                long positionArg = position;
                long seedArg = key;
                Throwable failure;
                failed: {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seedArg;
                        args[1] = positionArg;
                        args[0] = mixedArg;
                        // Looked up by id first and resolved only when the cache has no entry.
                        Object method = MethodCache.get(-1840179861);
                        if (method == null) {
                            char idChar = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 31358);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int idHigh = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 25197;
                            int idLow = View.combineMeasuredStates(0, 0) + 19;
                            Class[] paramTypes = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            method = MethodCache.resolve(idChar, idHigh, idLow, -1802416890, false, "", paramTypes);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    decoded[index] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The loop only ends if this call advances state.index.
                        Object method = MethodCache.get(1722556018);
                        if (method == null) {
                            method = MethodCache.resolve((char) (771 - TextUtils.getCapsMode("", 0, 0)), 40957 - Color.green(0),
                                    31 - View.MeasureSpec.makeMeasureSpec(0, 0), 1617708575, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result leaves out the first four characters.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Generic erasure lets any Throwable, checked or not, be thrown here; the RuntimeException
     * return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
