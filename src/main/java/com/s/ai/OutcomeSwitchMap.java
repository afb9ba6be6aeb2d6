/*
 * Fills a static table, at class load, that turns a number taken reflectively from an OutcomeType
 * into the case numbers 1, 2 and 3 used by OutcomeListener.onOutcome, for TRY_AGAIN, SELECT_NEXT
 * and END_APPLICATION. Each entry is filled the same way: decodeName builds a method name, that
 * no-argument method is invoked on the enum constant, and the Integer it returns becomes the
 * index. Types left unset stay 0.
 */
package com.s.ai;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeSwitchMap {
    private static byte[] encodedBytes = null;
    private static int encodedOffset = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;

    static {
        try {
            // initKeys runs first because decodeName reads the static encodedBytes it assigns.
            initKeys();
            // The table has one slot per OutcomeType constant.
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            byte seed = (byte) 0;
            OutcomeType tryAgain = OutcomeType.TRY_AGAIN;
            int tryAgainIndex;
            try {
                Object[] name = new Object[1];
                // All three lookups pass the same seed, so decodeName builds the same method name
                // each time, and only the enum constant it is invoked on changes.
                decodeName(seed, seed, seed, name);
                tryAgainIndex = (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(tryAgain, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[tryAgainIndex] = 1;
            OutcomeType selectNext = OutcomeType.SELECT_NEXT;
            int selectNextIndex;
            try {
                Object[] name = new Object[1];
                decodeName(seed, seed, seed, name);
                selectNextIndex = (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(selectNext, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[selectNextIndex] = 2;
            OutcomeType endApplication = OutcomeType.END_APPLICATION;
            int endApplicationIndex;
            try {
                Object[] name = new Object[1];
                decodeName(seed, seed, seed, name);
                endApplicationIndex = (Integer) OutcomeType.class.getMethod((String) name[0], null).invoke(endApplication, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[endApplicationIndex] = 3;
        } catch (Throwable thrown) {
            // Any failure makes static initialisation fail, so the first use of the class throws
            // ExceptionInInitializerError and later uses throw NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated method name into result[0].
    private static void decodeName(short base, short offset, byte seed, Object[] result) {
        int lengthBase = base * 3;
        byte[] source = encodedBytes;
        int value = seed * 2 + 111;
        int index = offset * 2 + 4;
        byte[] output = new byte[lengthBase + 7];
        int last = lengthBase + 6;
        int position;
        if (source == null) {
            int nextIndex = index;
            nextIndex++;
            value = last + index - 1;
            index = nextIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                result[0] = new String(output, 0);
                return;
            }
            position++;
            byte delta = source[index];
            index++;
            value = value + delta - 1;
        }
    }

    /**
     * Assigns the static state that decodeName reads. It is called from the static initializer
     * before any name is built.
     */
    public static void initKeys() {
        encodedBytes = new byte[]{};
        encodedOffset = 36;
    }

    /**
     * The unchecked cast lets a checked Throwable leave the static block without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
