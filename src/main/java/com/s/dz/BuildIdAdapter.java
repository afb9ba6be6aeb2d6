/*
 * Serializes BuildId values for Gson and holds private helpers that turn stored numbers, strings
 * and keys into a String placed in result[0]. write emits a JSON null, then an empty name, then
 * the value's hex string, or an empty string when the value or its hex form is null. read returns
 * a fresh BuildId without consuming any token from the reader. decryptString and unscramble get
 * their per-character steps from ReflectionCache, creating each Method only on a cache miss. The
 * static counters seedA, seedB, seedC and cursorB are shared by all calls and rewritten by every
 * method except decodeBytes and initKeys.
 */
package com.s.dz;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.ds.BitFieldData;
import com.s.cipher.CipherState;
import com.s.cipher.ScrambleState;
import com.s.model.BuildId;
import com.s.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Gson adapter for {@link BuildId}; writes the value in its hex form.
 */
public final class BuildIdAdapter extends TypeAdapter {

    /**
     * Source table for decodeBytes, assigned by initKeys; while it is still null, decodeBytes adds
     * last + 17 to its start value.
     */
    private static byte[] emptyBytes;
    /**
     * Assigned by initKeys together with emptyBytes.
     */
    private static int keyOffset;

    /**
     * Builds a string of 4 - lengthOffset chars whose first char is 89 - 6 * startOffset; each
     * later char adds source[6 - indexOffset + index + 1] + 17 to the running value. Example:
     * lengthOffset 3 and startOffset 0 with emptyBytes null give last 0 and value 89 + 0 + 17 =
     * 106, so the loop writes one byte and stops without reading source.
     */
    private static void decodeBytes(byte lengthOffset, short startOffset, short indexOffset, Object[] result) {
        int value = 89 - (startOffset * 6);
        byte[] source = emptyBytes;
        int position = 6 - indexOffset;
        // lengthOffset must be at most 3 so the array has at least one slot, because bytes[0] is
        // always written.
        byte[] bytes = new byte[(4 - lengthOffset)];
        int last = (4 - lengthOffset) - 1;
        int index = -1;
        if (source == null) {
            value = ((value + last) + 16) + 1;
        }
        for (;;) {
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor maps each byte to its unsigned value, so bytes 0..255
                // become chars 0..255.
                result[0] = new String(bytes, 0);
                break;
            }
            // the source index runs one ahead of the output index
            value += source[position + index + 1] + 17;
        }
    }

    private static int seedA;
    private static int seedC;
    /**
     * The seeds are only combined with each other and reduced modulo 128, so with these
     * non-negative starts they stay within 0..127.
     */
    private static int seedB = 1;

    private static int cursorB = 1;
    /**
     * In decryptString each of the three xorKey fields is XORed with the same 64-bit constant, and
     * the results are XORed into every output char.
     */
    private static long xorKeyA;
    private static int xorKeyB;
    private static char xorKeyC;
    /**
     * Passed as the second int argument to unscramble's per-character mapping.
     */
    private static int unscrambleKey;

    // Decodes a string with a four-char key and a mutable table; the mixing steps are looked up reflectively.
    private static void decryptString(String data, String table, String key, int tableShift, char keyMask, Object[] result) {
        char[] keyChars = null;
        if (key != null) {
            seedA = (seedB + 17) % 128;
            keyChars = key.toCharArray();
        }
        char[] tableChars = table != null ? table.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            seedB = (seedA + 23) % 128;
        }
        CipherState state = new CipherState();
        // decryptString needs non-null key, table and data; the key needs at least four chars
        // because it is indexed by cursor % 4, and the table at least three.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
        // These two tweaks make the same stored key and table yield different streams for
        // different keyMask and tableShift values.
        keyCopy[0] = (char) (keyCopy[0] ^ keyMask);
        tableCopy[2] = (char) (tableCopy[2] + tableShift);
        char[] output = new char[dataChars.length];
        // The reflective steps receive this state object, so cursor and delta are shared between
        // them and this loop.
        state.cursor = 0;
        while (state.cursor < output.length) {
            seedB = (seedA + 101) % 128;
            try {
                Object[] objArr = new Object[]{state};
                // Each Method is looked up by an int id and built by createMethod only on a miss;
                // the platform calls inside merely supply its arguments.
                Method method = (Method) ReflectionCache.getCachedMethod(1513923348);
                if (method == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    method = (Method) ReflectionCache.createMethod((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            MotionEvent.axisFromString("") + 17652,
                            32 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            1560083321, false, "", new Class[]{Object.class});
                }
                int firstIndex = ((Integer) method.invoke(null, objArr)).intValue();
                Object[] objArr2 = new Object[]{state};
                Method method2 = (Method) ReflectionCache.getCachedMethod(-1543261206);
                if (method2 == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    method2 = (Method) ReflectionCache.createMethod((char) ((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) - 1), TextUtils.indexOf("", '0') + 64669,
                            19 - View.MeasureSpec.makeMeasureSpec(0, 0), -1564218489, false, "",
                            new Class[]{Object.class});
                }
                int secondIndex = ((Integer) method2.invoke(null, objArr2)).intValue();
                // The key char at cursor % 4, times 32718, is passed to method3 together with the
                // table char at firstIndex.
                int mixed = keyCopy[state.cursor % 4] * 32718;
                char tableChar = tableCopy[firstIndex];
                Object[] objArr3 = new Object[]{state, mixed, (int) tableChar};
                Method method3 = (Method) ReflectionCache.getCachedMethod(-551203618);
                if (method3 == null) {
                    method3 = (Method) ReflectionCache.createMethod((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 47167),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 40070,
                            17 - TextUtils.indexOf("", '0', 0, 0), -639298381, false, "",
                            new Class[]{Object.class, int.class, int.class});
                }
                method3.invoke(null, objArr3);
                int mixed2 = keyCopy[secondIndex] * 32718;
                char tableChar2 = tableCopy[firstIndex];
                Object[] objArr4 = new Object[]{mixed2, (int) tableChar2};
                Method method4 = (Method) ReflectionCache.getCachedMethod(-903630700);
                if (method4 == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method4 = (Method) ReflectionCache.createMethod((char) (8314 - TextUtils.indexOf("", "", 0)),
                            ExpandableListView.getPackedPositionType(0L) + 52647,
                            28 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            -857478919, false, "", new Class[]{int.class, int.class});
                }
                // The table entry at secondIndex is replaced, so later positions see a table that
                // changes as decoding proceeds.
                tableCopy[secondIndex] = ((Character) method4.invoke(null, objArr4)).charValue();
                // state.delta is written into the key copy and also used as this position's XOR
                // mask.
                char delta = keyCopy[secondIndex] = state.delta;
                int cursorIndex = state.cursor;
                output[cursorIndex] = (char) (int) (delta ^ dataChars[cursorIndex] ^ (xorKeyA ^ 0x6619155e7896bd3fL)
                        ^ (int) (xorKeyB ^ 0x6619155e7896bd3fL) ^ (char) (int) (xorKeyC ^ 0x6619155e7896bd3fL));
                // Advancing the cursor here is the only exit from the loop.
                state.cursor = cursorIndex + 1;
            } catch (Throwable th) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown to surface the original exception.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
        }
        result[0] = new String(output);
    }

    // Shifts each char by the offset, maps it reflectively, then optionally rotates and reverses the result.
    private static void unscramble(int offset, int rotateAmount, int length, String text, boolean doReverse, Object[] result) {
        int secondBase = (seedA + 19) % 128;
        seedB = secondBase;
        char[] textChars = text != null ? text.toCharArray() : null;
        ScrambleState state = new ScrambleState();
        // text must hold at least length chars, since every index below length is read.
        char[] chars = new char[length];
        state.cursor = 0;
        while (state.cursor < length) {
            seedA = (seedB + 11) % 128;
            int index = state.cursor;
            try {
                // The raw input char is kept in state.delta and the shifted char is stored; for
                // example, offset 3 turns 'a' into 'd' before mapping.
                char shifted = chars[index] = (char) (offset + (state.delta = textChars[index]));
                Object[] objArr = new Object[]{(int) shifted, unscrambleKey};
                Method method = (Method) ReflectionCache.getCachedMethod(1455618526);
                if (method == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    method = (Method) ReflectionCache.createMethod((char) Color.green(0),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44686,
                            25 - (ViewConfiguration.getEdgeSlop() >> 16), 1342349747, false, "",
                            new Class[]{int.class, int.class});
                }
                chars[index] = ((Character) method.invoke(null, objArr)).charValue();
                Method method2 = (Method) ReflectionCache.getCachedMethod(-1834078307);
                if (method2 == null) {
                    method2 = (Method) ReflectionCache.createMethod((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            23781 - View.getDefaultSize(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 49,
                            -1804699664, false, "", new Class[]{Object.class, Object.class});
                }
                Object[] objArr2 = new Object[]{state, state};
                // In the shown code this call is the only thing that can change state.cursor, so
                // the loop depends on it to finish.
                method2.invoke(null, objArr2);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
        }
        // Rotates left by rotateAmount, which must not exceed length. Example: "abcde" with 2
        // copies "ab" to indices 3..4 and "cde" to 0..2, giving "cdeab".
        if (rotateAmount > 0) {
            state.shift = rotateAmount;
            char[] rotated = new char[length];
            System.arraycopy(chars, 0, rotated, 0, rotated.length);
            System.arraycopy(rotated, 0, chars, length - state.shift, state.shift);
            System.arraycopy(rotated, state.shift, chars, 0, length - state.shift);
            seedB = (seedA + 1) % 128;
        }
        if (doReverse) {
            int secondBase2 = (seedA + 61) % 128;
            seedB = secondBase2;
            // Both branches allocate the same array; when secondBase2 is even the copy starts at
            // index 1, so dest[0] keeps its default char.
            char[] dest = secondBase2 % 2 == 0 ? new char[length] : new char[length];
            state.cursor = secondBase2 % 2 == 0 ? 1 : 0;
            while (state.cursor < dest.length) {
                // Mirrors positions: with length 5, dest[0] takes chars[4] and dest[4] takes
                // chars[0].
                dest[state.cursor] = chars[(dest.length - state.cursor) - 1];
                try {
                    Object[] objArr3 = new Object[]{state, state};
                    Method method3 = (Method) ReflectionCache.getCachedMethod(-1834078307);
                    if (method3 == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method3 = (Method) ReflectionCache.createMethod((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23780,
                                TextUtils.indexOf("", "") + 48, -1804699664, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    // This is the same cached step as in the first loop, and again the loop relies
                    // on it to move state.cursor.
                    method3.invoke(null, objArr3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
            }
            result[0] = new String(dest);
            return;
        }
        result[0] = new String(chars);
    }

    public static void initKeys() {
        // After this call decodeBytes reads this table instead of taking its null-table start
        // value.
        emptyBytes = new byte[]{};
        keyOffset = 44;
    }

    @Override
    public final Object read(JsonReader reader) {
        BuildId build = new BuildId();
        cursorB = (seedC + 119) % 128;
        if ((cursorB % 2 == 0 ? '4' : 'X') != 'X') {
            int i = 97 / 0;
        }
        return build;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        seedC = (cursorB + 29) % 128;
        // value must be a BuildId or null; any other type fails this cast with ClassCastException.
        BitFieldData build = (BuildId) value;
        writer.nullValue();
        writer.name("");
        String hex;
        if (build != null) {
            hex = build.toHexString();
        } else {
            hex = "";
        }
        // A null hex form from toHexString is written as an empty string too.
        String hexStr = hex != null ? hex : "";
        writer.value(hexStr);
        seedC = (cursorB + 77) % 128;
        if ((seedC % 2 != 0 ? '6' : 'G') != 'G') {
            int i = 33 / 0;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
