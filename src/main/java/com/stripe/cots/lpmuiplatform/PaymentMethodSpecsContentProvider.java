/*
 * Content provider built on AbstractProtoContentProvider that stores its data in a file under the
 * app's files directory. getFile computes the file name at runtime by passing character data to
 * initialize, which builds a string one character at a time using a DecryptState and four static
 * methods looked up through ReflectionCache, then returns it through a one-element array. The
 * static int counters are updated as control passes through these methods and are kept in the
 * range 0 to 127 by reducing them modulo 128. onCreate defers to the superclass.
 */
package com.stripe.cots.lpmuiplatform;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.reflect.ReflectionCache;
import com.support.crypto.DecryptState;
import com.stripe.core.contentprovider.AbstractProtoContentProvider;

import java.io.File;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodSpecsContentProvider
        extends AbstractProtoContentProvider {
    private static int currentState;
    private static int nextState = 1;

    /**
     * These three values are each XORed with the same 64-bit constant and folded into every output
     * character, of which only the low 16 bits survive.
     */
    private static char keyChar = '\ufd09';
    private static long keyLong = 7356934961780669759L;
    private static int keyInt = 2023144767;

    private static int flowState = 1;
    private static int flowCounter;

    // Decodes the given character data and stores the resulting string in result[0].
    private static void initialize(String seed, char mask, String key, int next, String encrypted, Object[] result)
    {
        try {
            int state = nextState + 73;
            currentState = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            char[] data = null;
            if (encrypted != null) {
                data = encrypted.toCharArray();
            }
            char[] keyChars = null;
            if (key != null) {
                currentState = (nextState + 57) % 128;
                keyChars = key.toCharArray();
            }
            char[] seedChars = null;
            if (seed != null) {
                int seedState = nextState + 23;
                currentState = seedState % 128;
                if (seedState % 2 != 0) {
                    seed.toCharArray();
                    throw null;
                }
                seedChars = seed.toCharArray();
            }
            // Carries the loop position and the tag produced by the reflected update method; the
            // loop both reads and advances its index.
            DecryptState decryptstate = new DecryptState();
            // Working copies that the loop mutates as it goes, so each character's result depends
            // on every earlier one.
            char[] seedCopy = new char[seedChars.length];
            char[] keyCopy = new char[keyChars.length];
            System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.length);
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.length);
            seedCopy[0] = (char) (seedCopy[0] ^ mask);
            keyCopy[2] = (char) (keyCopy[2] + (char) next);
            char[] output = new char[data.length];
            decryptstate.index = 0;
            // One pass per input character; output has exactly as many characters as the input.
            while (decryptstate.index < output.length) {
                currentState = (nextState + 51) % 128;
                try {
                    Object[] args1 = {decryptstate};
                    // Each reflected method is looked up by an integer id first and resolved only
                    // on a cache miss; the Method is then invoked with a null receiver, so it must
                    // be static.
                    Object firstMethod = ReflectionCache.getCached(1513923348);
                    if (firstMethod == null) {
                        firstMethod = ReflectionCache.resolve(
                                (char) (-1 - TextUtils.indexOf("", '0')),
                                17650 - TextUtils.lastIndexOf("", '0', 0),
                                31 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                1560083321,
                                false,
                                "",
                                new Class[]{Object.class});
                    }
                    // The first two calls read the current DecryptState and yield the indices that
                    // pick which key and seed characters are used in this step.
                    int firstIndex = (Integer) ((Method) firstMethod).invoke(null, args1);
                    Object[] args2 = {decryptstate};
                    Object secondMethod = ReflectionCache.getCached(-1543261206);
                    if (secondMethod == null) {
                        secondMethod = ReflectionCache.resolve(
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                64667 - TextUtils.indexOf("", '0', 0, 0),
                                View.MeasureSpec.getMode(0) + 19,
                                -1564218489,
                                false,
                                "",
                                new Class[]{Object.class});
                    }
                    int secondIndex = (Integer) ((Method) secondMethod).invoke(null, args2);

                    int firstPart = seedCopy[decryptstate.index % 4] * 32718;
                    char firstKey = keyCopy[firstIndex];
                    Object[] args3 = {decryptstate, firstPart, (int) firstKey};
                    Object updateMethod = ReflectionCache.getCached(-551203618);
                    if (updateMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        updateMethod = ReflectionCache.resolve(
                                (char) (47167 - KeyEvent.getDeadChar(0, 0)),
                                40070 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                -639298381,
                                false,
                                "",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) updateMethod).invoke(null, args3);

                    // Results of the mix call replace a key character and the state's tag replaces
                    // a seed character, feeding later iterations.
                    int secondPart = seedCopy[secondIndex] * 32718;
                    char secondKey = keyCopy[firstIndex];
                    Object[] args4 = {secondPart, (int) secondKey};
                    Object mixMethod = ReflectionCache.getCached(-903630700);
                    if (mixMethod == null) {
                        mixMethod = ReflectionCache.resolve(
                                (char) (TextUtils.getCapsMode("", 0, 0) + 8314),
                                52647 - ExpandableListView.getPackedPositionGroup(0L),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 27,
                                -857478919,
                                false,
                                "",
                                new Class[]{int.class, int.class});
                    }
                    char mixed = (Character) ((Method) mixMethod).invoke(null, args4);
                    keyCopy[secondIndex] = mixed;
                    char tag = seedCopy[secondIndex] = decryptstate.tag;
                    int position = decryptstate.index;
                    // Combines the tag, the input character and the three key fields by XOR, then
                    // truncates to char.
                    output[position] = (char) (int) (tag ^ data[position] ^ (keyLong ^ 0x6619155e7896bd3fL)
                            ^ (int) (keyInt ^ 0x6619155e7896bd3fL) ^ (char) (int) (keyChar ^ 0x6619155e7896bd3fL));
                    decryptstate.index = position + 1;
                } catch (Throwable throwable) {
                    // Reflection wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present to surface the reflected method's own
                    // exception.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            result[0] = new String(output);
        } catch (Throwable e) {
            // Routes any Throwable, checked ones included, out of a method that declares none.
            throw throwSneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T erases to Throwable at runtime, so the original exception is thrown
     * unchanged; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException throwSneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    @NotNull
    public File getFile(@NotNull Context context) {
        File filesDir = context.getFilesDir();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The mask is 42758 plus -1, 0 or 1, chosen by comparing the thread's CPU time with -1.
        char mask = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 42758);
        int offset = TextUtils.indexOf("", "", 0);
        Object[] result = new Object[1];
        initialize("", mask, "\0\0\0\0", offset, "", result);
        // intern() returns the canonical pooled instance, so equal names computed on later calls
        // share one String object.
        String name = ((String) result[0]).intern();
        File file = new File(filesDir, name);
        flowCounter = (flowState + 97) % 128;
        return file;
    }

    /**
     * Returns whatever the superclass reports for creation.
     */
    @Override
    public boolean onCreate() {
        int state = flowState + 19;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            super.onCreate();
            throw null;
        }
        boolean created = super.onCreate();
        int nextFlow = flowCounter + 79;
        flowState = nextFlow % 128;
        if (nextFlow % 2 == 0) {
            int quotient = 16 / 0;
        }
        return created;
    }
}
