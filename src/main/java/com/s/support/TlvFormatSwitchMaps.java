/*
 * Builds two int tables indexed by DataFormat ordinal. The first table puts 1 at N's slot and 2 at
 * CN's slot; the second puts 1 at N's slot; every other slot stays 0. initialize runs first
 * because decodeString reads the byte table it sets. Any failure during static initialization is
 * rethrown, with a reflective wrapper's cause unwrapped first.
 */
package com.s.support;

import com.talrolio.mpos.sdk.core.emv.tlv.DataFormat;

public final class TlvFormatSwitchMaps {
    /**
     * Set only by initialize and read only by decodeString.
     */
    private static byte[] encoded = null;
    private static int seed = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$;

    static {
        try {
            initialize();
            // Sized from DataFormat.values().length so every constant has a slot; unmapped
            // constants keep the default 0.
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat = new int[DataFormat.values().length];
            DataFormat numeric = DataFormat.N;
            // All three decode arguments are equal and unchanged, so each decodeString call gets
            // identical inputs and yields the same name.
            byte zero = (byte) 0;
            byte count = (byte) zero;
            byte start = (byte) count;
            // Ordinals are read reflectively through a decoded method name.
            done: {
                Throwable error;
                failed: {
                    int ordinal;
                    try {
                        Object[] name = new Object[1];
                        decodeString(zero, count, start, name);
                        // getMethod with null parameter types finds a public no-argument method,
                        // which is invoked on the constant. A non-Integer result throws
                        // ClassCastException, which is caught just below.
                        ordinal = (Integer) DataFormat.class.getMethod((String) name[0], null).invoke(numeric, null);
                    } catch (Throwable e) {
                        error = e;
                        // Breaking out of "failed" jumps to the shared error handling and skips
                        // the remaining entries.
                        break failed;
                    }
                    // An index outside the table throws ArrayIndexOutOfBoundsException here,
                    // outside the inner try; the outer catch still rethrows it.
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat[ordinal] = 1;
                    DataFormat compressedNumeric = DataFormat.CN;
                    int compressedOrdinal;
                    try {
                        Object[] name = new Object[1];
                        decodeString(zero, count, start, name);
                        compressedOrdinal = (Integer) DataFormat.class.getMethod((String) name[0], null).invoke(compressedNumeric, null);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat[compressedOrdinal] = 2;
                    // The second table receives only the N entry.
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$ = new int[DataFormat.values().length];
                    int numericOrdinal;
                    try {
                        Object[] name = new Object[1];
                        decodeString(zero, count, start, name);
                        numericOrdinal = (Integer) DataFormat.class.getMethod((String) name[0], null).invoke(numeric, null);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$[numericOrdinal] = 1;
                    // On success, leaving "done" skips the error handling below.
                    break done;
                }
                // A reflective call wraps the target's exception in InvocationTargetException; its
                // cause is thrown when present, otherwise the error itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable t) {
            // An exception escaping a static initializer surfaces as ExceptionInInitializerError
            // unless it is already an Error, and later uses of the class then fail with
            // NoClassDefFoundError.
            throw rethrow(t);
        }
    }

    // Rebuilds a string from the encoded byte table into out[0].
    private static void decodeString(int offsetFactor, short length, int base, Object[] out) {
        int value = base * 4 + 111;
        byte[] data = encoded;
        int doubled = length * 2;
        int index = 4 - offsetFactor * 4;
        // The output has length*2+7 bytes, and the loop stops once it has written index last,
        // which is length*2+6.
        byte[] chars = new byte[doubled + 7];
        int last = doubled + 6;
        int position;
        if (data == null) {
            int next = index;
            next++;
            value = last + -index - 1;
            index = next;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            chars[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int hibyte) constructor turns each byte into one char whose
                // high 8 bits come from hibyte, here 0.
                out[0] = new String(chars, 0);
                return;
            }
            byte b = data[index];
            index++;
            // Each following byte is the previous value minus the next table byte minus one,
            // reading the table forward from index.
            value = value + -b - 1;
        }
    }

    public static void initialize() {
        // Sets the byte table that decodeString reads.
        encoded = new byte[]{};
        seed = 31;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
