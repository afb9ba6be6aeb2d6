/*
 * Plays one of two prebuilt PCM tones through an AudioTrack when the reader reports an audio
 * alert. The constructor asks the injected ToneFactory for both tones once. emitAudioTone turns
 * the alert type into an index with a reflective call and looks that index up in the WhenMappings
 * table to choose the success or the alert tone. It then logs and starts playback at maximum track
 * volume. The method names used for those reflective calls are built at runtime by decryptString
 * and WhenMappings.unscrambleString, and each per-character step inside them is dispatched through
 * methods obtained from ReflectionCache. Every failure, checked or not, is rethrown unwrapped
 * through sneakyThrow.
 */
package com.s.eo;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CharCipherState;
import com.s.cipher.LongCipherState;
import com.s.reflect.ReflectionCache;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.hardware.status.AudioAlertType;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.ApplicationTrace;
import com.stripe.loggingmodels.ApplicationTraceResult;

import java.lang.reflect.Method;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Plays a success tone or a three-beep alert tone for reader audio alerts.
 */
public final class DeviceAudioToneEmitter implements EmvAudioToneEmitter {

    /**
     * Source characters that decryptString reads, starting at its offset argument; this static
     * state is shared by every call.
     */
    private static char[] keyChars = {};
    /**
     * Constant passed unchanged as the key argument to the per-character decode method in
     * decryptString.
     */
    private static long key = 3560663364836899070L;

    /**
     * Beep, silence, beep sequence built once in the constructor and reused for every ALERT.
     */
    private final Tone alertTone;
    /**
     * Single 500 ms, 1500 Hz tone built once and reused for every SUCCESS.
     */
    private final Tone successTone;
    private final SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger;

    /**
     * Both tones are requested from the factory here, once per emitter, so emitAudioTone only
     * turns an existing Tone into an AudioTrack; an exception thrown by createTone surfaces from
     * this constructor.
     */
    public DeviceAudioToneEmitter(ToneFactory toneFactory,
                 SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger) {
        this.logger = logger;
        successTone = toneFactory.createTone(DurationKt.toDuration(500, DurationUnit.MILLISECONDS), 1.5E3,
                                             1.0f);
        // Three 200 ms segments chained with append: 750 Hz at full volume, a silent gap (0 Hz,
        // volume 0), then 750 Hz again.
        alertTone = toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), 7.5E2,
                                           1.0f)
                               .append(toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), 0.0,
                                                             0.0f))
                               .append(toneFactory.createTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), 7.5E2,
                                                             1.0f));
    }

    /**
     * A type whose table entry is neither 1 nor 2 raises NoWhenBranchMatchedException before any
     * AudioTrack is created.
     */
    @Override
    public void emitAudioTone(AudioAlertType audioAlertType) {
        try {
            // Table filled by the WhenMappings static initializer: 1 for the SUCCESS position, 2
            // for the ALERT position, 0 for every other slot.
            int[] mapping = WhenMappings.$SwitchMap$com$stripe$hardware$status$AudioAlertType;
            int position;
            try {
                // Offset, length and salt come from framework calls, and decryptString turns them
                // into the name of the AudioAlertType method invoked below.
                int offset = Color.red(0);
                int length = View.combineMeasuredStates(0, 0) + 7;
                char salt = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] result = new Object[1];
                decryptString(offset, length, salt, result);
                // Invokes that no-argument method on the alert type and unboxes its Integer result
                // as the index into mapping; a result outside the table throws
                // ArrayIndexOutOfBoundsException at the switch.
                position = (Integer) AudioAlertType.class.getMethod((String) result[0]).invoke(audioAlertType);
            } catch (Throwable e) {
                // Reflection wraps a failure of the invoked method in InvocationTargetException,
                // so a non-null cause is rethrown instead of the wrapper; any other exception that
                // carries a cause is unwrapped the same way.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            final Tone tone;

            // Example: SUCCESS maps to 1 and plays successTone; ALERT maps to 2 and plays
            // alertTone; a zero slot, left for any other constant, falls to default.
            switch (mapping[position]) {
                case 1:
                    tone = successTone;
                    break;

                case 2:
                    tone = alertTone;
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            // The track is built before logging, so a failure in createAudioTrack means nothing is
            // logged or played.
            final AudioTrack track = tone.createAudioTrack();
            logger.i(
                "Emitting audio tone",
                TuplesKt.to("audioAlertType", audioAlertType)
            );

            // Track gain goes to AudioTrack.getMaxVolume(); the amplitude chosen when the tone was
            // created still sets how loud each tone is relative to the other.
            track.setVolume(AudioTrack.getMaxVolume());
            track.play();
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type variable is erased at runtime, so the original Throwable is thrown
     * as-is while the compiler treats it as unchecked. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...) so the compiler sees the path end; it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Maps each AudioAlertType position to a switch case number; the static initializer fills it
     * once, when the class is first used.
     */
    public final static class WhenMappings {
        /**
         * Passed with every character to the unmix method in unscrambleString, so resetSeed must
         * set it before the first decode.
         */
        private static int seed;
        public static final int[] $SwitchMap$com$stripe$hardware$status$AudioAlertType;

        static {
            try {
                // Runs first because unscrambleString reads seed for every character.
                resetSeed();
                // Sized by the enum's constant count so each position the reflective call can
                // return has a slot; slots not written below stay 0.
                int[] mapping = new int[AudioAlertType.values().length];
                try {
                    AudioAlertType type = AudioAlertType.SUCCESS;
                    int position;
                    try {
                        // Offset, rotation and length are computed from framework calls;
                        // unscrambleString turns them into the name of the AudioAlertType method
                        // invoked on SUCCESS.
                        int offset = TextUtils.lastIndexOf("", '0') + 211;
                        int rotation = View.MeasureSpec.getMode(0) + 7;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6;
                        Object[] result = new Object[1];
                        unscrambleString("", true, offset, rotation, length, result);
                        position = (Integer) AudioAlertType.class.getMethod((String) result[0]).invoke(type);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Case 1 in emitAudioTone selects successTone.
                    mapping[position] = 1;
                } catch (NoSuchFieldError ignored) {
                }
                // NoSuchFieldError is caught per constant, so a constant missing at runtime only
                // leaves its slot at 0 instead of failing class initialization.
                try {
                    AudioAlertType type = AudioAlertType.ALERT;
                    int position;
                    try {
                        // Same lookup for ALERT, with its own offset, rotation and length computed
                        // from framework calls.
                        int offset = 210 - (android.os.Process.myTid() >> 22);
                        int rotation = Color.green(0) + 7;
                        int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7;
                        Object[] result = new Object[1];
                        unscrambleString("", true, offset, rotation, length, result);
                        position = (Integer) AudioAlertType.class.getMethod((String) result[0]).invoke(type);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Case 2 in emitAudioTone selects alertTone.
                    mapping[position] = 2;
                } catch (NoSuchFieldError ignored) {
                }
                // Assigned only after both entries are written; a failure above propagates out of
                // the static initializer instead.
                $SwitchMap$com$stripe$hardware$status$AudioAlertType = mapping;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Restores the fixed seed that unscrambleString mixes into each character.
         */
        public static void resetSeed() {
            seed = 894712139;
        }

        /**
         * Writes the rebuilt string to result[0]. Each character is the source character plus
         * offset, passed with seed through a reflectively found unmix method. The finished array
         * is then rotated left by rotation and, when reverse is set, reversed.
         */
        private static void unscrambleString(String encoded, boolean reverse, int offset, int rotation, int length,
                                             Object[] result) {
            try {
                // A null encoded string leaves source null, so the first character read throws
                // NullPointerException unless length is 0.
                char[] source = encoded != null ? encoded.toCharArray() : null;
                CharCipherState state = new CharCipherState();
                char[] chars = new char[length];
                // state.index is the counter for both passes and is reread from state on every
                // iteration; the loop ends only when it reaches length, so progress rests on the
                // advance call.
                state.index = 0;
                Throwable failure;
                decode:
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        // Left rotation: with length 7 and rotation 3, "abcdefg" becomes
                        // "defgabc"; a rotation equal to length leaves it unchanged, and a larger
                        // one makes arraycopy throw.
                        if (rotation > 0) {
                            state.shift = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int shift = state.shift;
                            System.arraycopy(copy, 0, chars, length - shift, shift);
                            int remaining = state.shift;
                            System.arraycopy(copy, remaining, chars, 0, length - remaining);
                        }
                        // Reverses the rotated array, so "defgabc" becomes "cbagfed"; this pass
                        // reuses state.index and the same advance method.
                        if (reverse) {
                            char[] reversed = new char[length];
                            state.index = 0;
                            while (true) {
                                int reverseIndex = state.index;
                                if (reverseIndex >= length) {
                                    chars = reversed;
                                    break;
                                }
                                reversed[reverseIndex] = chars[length - reverseIndex - 1];
                                try {
                                    Object[] advanceArgs = new Object[2];
                                    advanceArgs[1] = state;
                                    advanceArgs[0] = state;
                                    // The advance method is fetched from ReflectionCache by id and
                                    // resolved only when the lookup returns null; it is invoked
                                    // with state in both argument positions.
                                    Object advance = ReflectionCache.get(-1834078307);
                                    if (advance == null) {
                                        char kind = (char) TextUtils.indexOf("", "");
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        advance = ReflectionCache.resolve(kind,
                                                (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1) + 23780,
                                                View.combineMeasuredStates(0, 0) + 48, -1804699664, false, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) advance).invoke(null, advanceArgs);
                                } catch (Throwable e) {
                                    // The labeled break leaves both loops, so the shared handling
                                    // after the outer loop rethrows.
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        result[0] = new String(chars);
                        return;
                    }
                    // Adds offset to the source character, truncated to 16 bits by the char cast,
                    // and records the source character in state.current before unmixing.
                    char mixed = chars[index] = (char) (offset + (state.current = source[index]));
                    int currentSeed = seed;
                    char unmixed;
                    try {
                        Object[] unmixArgs = new Object[2];
                        unmixArgs[1] = currentSeed;
                        unmixArgs[0] = (int) mixed;
                        // Unmix takes the shifted character and seed as two ints and returns a
                        // Character that replaces the shifted value.
                        Object unmix = ReflectionCache.get(1455618526);
                        if (unmix == null) {
                            char kind = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            int methodIndex = 44687 - TextUtils.getTrimmedLength("");
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int nameLength = 26 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            unmix = ReflectionCache.resolve(kind, methodIndex, nameLength, 1342349747, false, "",
                                    parameterTypes);
                        }
                        unmixed = (Character) ((Method) unmix).invoke(null, unmixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        // Any reflective failure stops decoding, and control goes to the
                        // cause-unwrapping rethrow after the loop.
                        break;
                    }
                    chars[index] = unmixed;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = ReflectionCache.get(-1834078307);
                        if (advance == null) {
                            char kind = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            advance = ReflectionCache.resolve(kind,
                                    23780 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    TextUtils.getCapsMode("", 0, 0) + 48, -1804699664, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // Only a successful advance continues the loop; both failure paths reach
                        // the break below with failure set.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reached only after a failure, so failure is non-null here; its cause is
                // preferred so the error behind a reflection wrapper surfaces.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Same unchecked rethrow as the outer class's helper, used by the static initializer and
         * unscrambleString.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Writes a string of length characters to result[0], built from keyChars starting at offset.
     * The first pass widens each character to a Long and passes it, with its index, key and salt,
     * to a reflectively found decode method, storing the long result. The second pass narrows each
     * stored value to a char. Reading past the end of keyChars throws
     * ArrayIndexOutOfBoundsException, which is rethrown unchecked.
     */
    private static void decryptString(int offset, int length, char salt, Object[] result) {
        try {
            LongCipherState state = new LongCipherState();
            // Holds first-pass results so narrowing runs as a separate pass once every value is
            // decoded.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            // The only successful exit; every other path breaks out with failure
                            // set.
                            result[0] = new String(chars);
                            return;
                        }
                        // Keeps only the low 16 bits of each decoded value.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Object advance = ReflectionCache.get(-750384520);
                            if (advance == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                advance = ReflectionCache.resolve((char) (36375
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        Color.alpha(0) + 71449, 17 - TextUtils.getOffsetBefore("", 0), -712617451,
                                        false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // Reached only when the second pass broke on an advance failure.
                    break;
                }
                // The index is relative to offset, so the first pass reads keyChars[offset]
                // through keyChars[offset + length - 1].
                char encodedChar = keyChars[offset + index];
                Object[] widenArgs;
                Object widen;
                try {
                    widenArgs = new Object[]{(int) encodedChar};
                    widen = ReflectionCache.get(492002752);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long widened;
                try {
                    if (widen == null) {
                        char kind = (char) Color.green(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        widen = ReflectionCache.resolve(kind,
                                20139 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                View.resolveSize(0, 0) + 22, 462620077, false, "", new Class[]{intType});
                    }
                    // The widen method takes one int and returns a Long.
                    widened = (Long) ((Method) widen).invoke(null, widenArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The output index, not offset + index, is passed as the position argument.
                long position = index;
                long cipherKey = key;
                long decodedValue;
                try {
                    // Arguments, in order: widened character, position, key and salt, matching
                    // parameter types long, long, long and int.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) salt;
                    decodeArgs[2] = cipherKey;
                    decodeArgs[1] = position;
                    decodeArgs[0] = widened;
                    Object decode = ReflectionCache.get(-439803974);
                    if (decode == null) {
                        char kind = (char) (MotionEvent.axisFromString("") + 1);
                        int methodIndex = 70627 - TextUtils.getOffsetBefore("", 0);
                        int nameLength = 19 - Gravity.getAbsoluteGravity(0, 0);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        decode = ReflectionCache.resolve(kind, methodIndex, nameLength, -485931049, false, "",
                                parameterTypes);
                    }
                    decodedValue = (Long) ((Method) decode).invoke(null, decodeArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[index] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advance = ReflectionCache.get(-750384520);
                    if (advance == null) {
                        char kind = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 36374);
                        int methodIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 71449;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        advance = ReflectionCache.resolve(kind, methodIndex,
                                18 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), -712617451,
                                false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Cause preferred, as in unscrambleString, so the error behind a reflection wrapper
            // surfaces.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
