/*
 * Maps the thin client's final status strings to TtpOutcome: TERMINATED becomes ABORTED, TRYAGAIN
 * becomes SELECTAGAIN, and the other three keep their names; ContactlessKernel looks up each
 * transaction's finalStatus here. The static part holds a block decoder that splits each pair of
 * ints into four 16-bit chars. It runs 16 Feistel rounds plus two output keys on each pair, with
 * round keys built from keySchedule through a reflectively resolved mapping. sampleValue uses that
 * decoder to name a no-argument Random method, calls it, and caches the int result.
 */
package com.pelvinex.app.ttpkernel;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protection.cipher.FeistelCipher;
import com.shared.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Random;

/**
 * Each instance fills its five entries in the constructor; a status string outside them makes get
 * return null.
 */
public final class OutcomeMap extends HashMap<String, TtpOutcome> {
    public static int cachedValue;
    private static int[] keySchedule;
    public static int sampleCount;

    static {
        initKeySchedule();
    }

    public OutcomeMap() {
        put("COMPLETED", TtpOutcome.COMPLETED);
        put("TERMINATED", TtpOutcome.ABORTED);
        put("DECLINED", TtpOutcome.DECLINED);
        put("TRYAGAIN", TtpOutcome.SELECTAGAIN);
        put("TRYNEXT", TtpOutcome.TRYNEXT);
    }

    public static void initKeySchedule() {
        keySchedule = new int[]{};
    }

    /**
     * Output position follows input position: the int pair starting at data index i fills
     * decoded[2i] to decoded[2i+3]. For example, the pair at index 2 fills chars 4 to 7.
     */
    private static void decodeString(int[] data, int length, Object[] out) {
        FeistelCipher cipher = new FeistelCipher();
        char[] block = new char[4];
        char[] decoded = new char[data.length * 2];
        Class<Integer> intType = int.class;

        int[] keys = keySchedule;
        if (keys != null) {
            int count = keys.length;
            int[] mapped = new int[count];
            for (int k = 0; k < count; k++) {
                int value = keys[k];
                int mappedValue;
                try {
                    Object method = ReflectionCache.lookup(711465619);
                    if (method == null) {
                        method = ReflectionCache.resolve((char) (AndroidCharacter.getMirror('0') - 48),
                                37467 - View.resolveSizeAndState(0, 0, 0),
                                (android.os.Process.myTid() >> 22) + 23, 749224702, false, "", new Class[]{intType});
                    }
                    mappedValue = (Integer) ((Method) method).invoke(null, value);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrowUnchecked(cause);
                    }
                    throw rethrowUnchecked(th);
                }
                mapped[k] = mappedValue;
            }
            // This first mapped copy is used only for its length; roundKeys is filled from a
            // second mapping of keySchedule below.
            keys = mapped;
        }

        int count = keys.length;
        int[] roundKeys = new int[count];
        int[] source = keySchedule;
        if (source != null) {
            int sourceCount = source.length;
            int[] mapped = new int[sourceCount];
            for (int k = 0; k < sourceCount; k++) {
                int value = source[k];
                int mappedValue;
                try {
                    Object method = ReflectionCache.lookup(711465619);
                    if (method == null) {
                        method = ReflectionCache.resolve((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37467,
                                22 - TextUtils.indexOf("", '0'), 749224702, false, "", new Class[]{intType});
                    }
                    mappedValue = (Integer) ((Method) method).invoke(null, value);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrowUnchecked(cause);
                    }
                    throw rethrowUnchecked(th);
                }
                mapped[k] = mappedValue;
            }
            source = mapped;
        }
        // The cipher works on this fresh array, so transformKeys never changes keySchedule itself.
        System.arraycopy(source, 0, roundKeys, 0, count);

        cipher.index = 0;
        // Reads data[position + 1], so data must hold an even number of ints; the reflective call
        // at the end of the body is the only step here that moves cipher.index.
        while (cipher.index < data.length) {
            int position = cipher.index;
            int first = data[position];
            // Each int is split into its high and low 16 bits; for example 0x00410042 gives
            // block[0] = 0x0041 and block[1] = 0x0042.
            char c1 = block[0] = (char) (first >> 16);
            char c2 = block[1] = (char) first;
            char c3 = block[2] = (char) (data[position + 1] >> 16);
            char c4 = block[3] = (char) data[position + 1];
            cipher.left = (c1 << 16) + c2;
            cipher.right = (c3 << 16) + c4;
            // Called before and after each block, so the round keys differ from one block to the
            // next.
            FeistelCipher.transformKeys(roundKeys);

            // 16 Feistel rounds
            for (int round = 0; round < 16; round++) {
                // The left half is XORed with this round's key before the round function; the
                // resolved method turns the result and the cipher state into the new right half,
                // and the halves then swap.
                int mixed = FeistelCipher.roundFunction(cipher.left ^= roundKeys[round]);
                int next;
                try {
                    Object method = ReflectionCache.lookup(-229828888);
                    if (method == null) {
                        char c = (char) (44938 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        int tapPart = 44402 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ReflectionCache.resolve(c, tapPart,
                                28 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                -192065915, false, "",
                                new Class[]{Object.class, intType, Object.class, Object.class});
                    }
                    next = (Integer) ((Method) method).invoke(null, cipher, mixed, cipher, cipher);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrowUnchecked(cause);
                    }
                    throw rethrowUnchecked(th);
                }
                cipher.left = cipher.right;
                cipher.right = next;
            }

            // Undo the last swap and apply the two output keys
            int previousLeft = cipher.left;
            int previousRight = cipher.left = cipher.right;
            cipher.right = previousLeft;
            // Keys 16 and 17 are used after the 16 rounds, so roundKeys needs at least 18 entries.
            int newRight = previousLeft ^ roundKeys[16];
            cipher.right = newRight;
            int newLeft = previousRight ^ roundKeys[17];
            cipher.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            FeistelCipher.transformKeys(roundKeys);

            int outIndex = cipher.index;
            decoded[outIndex * 2] = block[0];
            decoded[outIndex * 2 + 1] = block[1];
            decoded[outIndex * 2 + 2] = block[2];
            decoded[outIndex * 2 + 3] = block[3];

            // Advances the cipher position
            try {
                Object method = ReflectionCache.lookup(2075598506);
                if (method == null) {
                    method = ReflectionCache.resolve((char) (TextUtils.indexOf("", '0') + 24930),
                            70707 - KeyEvent.getDeadChar(0, 0), TextUtils.indexOf("", "", 0) + 17,
                            2104968903, false, "", new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, cipher, cipher);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(th);
            }
        }
        // Only the first length chars are kept, so length must not exceed twice data.length.
        out[0] = new String(decoded, 0, length);
    }

    // Refreshes the cached value only once every 5383129 calls
    public static int sampleValue() {
        int count = sampleCount;
        int remainder = count % 5383129;
        sampleCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        int value;
        try {
            // On a refresh, Random is built reflectively and the method named by decodeString is
            // invoked on it. Its Integer result is cached until the next refresh, and any failure
            // is unwrapped to its cause and rethrown.
            Object random = Random.class.getDeclaredConstructor().newInstance();
            int[] encoded = {};
            int length = TextUtils.lastIndexOf("", '0', 0) + 8;
            Object[] out = new Object[1];
            decodeString(encoded, length, out);
            value = (Integer) Random.class.getMethod((String) out[0]).invoke(random);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw rethrowUnchecked(th);
        }
        cachedValue = value;
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
