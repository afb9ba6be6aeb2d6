/*
 * Splits a smart-card response into its data bytes and its final two-byte status word, and records
 * whether that word is 90 00. Input shorter than two bytes gives empty data, a zeroed status word
 * and no success. statusWordValue builds a class name and a method name with f, then calls that
 * method through reflection with the status word.
 */
package com.sylatix.terminalsdk.internal;

public final class ResponseApdu {
    private static final byte[] $$a = {};
    private static final int $$b;

    static {
        $$b = 238;
    }

    private byte[] data;

    private boolean success;
    private byte[] statusWord;
    private byte[] raw;

    public ResponseApdu(byte[] data) {

        // Null or one-byte input cannot hold a status word, so success stays false and the arrays
        // are empty or zero-filled rather than null.
        if (data == null || data.length < 2) {
            success = false;
            this.data = new byte[0];
            this.statusWord = new byte[2];
            this.raw = new byte[2];
            return;
        }

        // raw holds the caller's array itself, not a copy.
        this.raw = data;
        //extract the data section of the response
        if (data.length > 2) {
            this.data = new byte[data.length - 2];
            // For input 01 02 90 00, data becomes 01 02.
            System.arraycopy(data, 0, this.data, 0, data.length - 2);
        } else {
            this.data = new byte[0];
        }

        //extract status word from response
        statusWord = new byte[2];
        // In the example above, the last two bytes give a status word of 90 00.
        statusWord[0] = data[data.length - 2];
        statusWord[1] = data[data.length - 1];

        // check if the status word indicates success ( 9000)
        int sw1 = (statusWord[0] & 0xff);
        int sw2 = statusWord[1];
        sw2 = sw2 & 0xff;

        // Any other status word, such as 6A 82, leaves success false.
        if (sw1 == 0x90 && sw2 == 0x00) {
            success = true;
        }
    }

    // Decodes an obfuscated string from $$a into out[0]
    private static void f(int offset, short length, short seed, Object[] out) {
        int current = 99 - seed;
        int scaled = length * 30;
        int index = offset + 4;
        byte[] source = $$a;
        byte[] decoded = new byte[scaled + 16];
        int last = scaled + 15;
        int position = -1;
        if (source == null) {
            current = index + -current - 2;
        }

        while (true) {
            position++;
            decoded[position] = (byte) current;
            index++;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            current = current + -source[index] - 2;
        }
    }

    public final short statusWordValue() {
        try {
            Object[] objects = {statusWord};
            byte[] bytes = $$a;
            byte classOffset = (byte) (bytes[31]);
            byte classLength = (byte) (bytes[34]);
            byte classSeed = (byte) (bytes[5]);
            Object[] className = new Object[1];
            f(classOffset, classLength, classSeed, className);
            Class<?> decodedClass = Class.forName((String) className[0]);
            byte methodOffset = (byte) ($$b & 61);
            byte methodLength = (byte) (bytes[5]);
            byte methodSeed = (byte) (bytes[34]);
            Object[] methodName = new Object[1];
            f(methodOffset, methodLength, methodSeed, methodName);
            // The named method is called as a static method with the status word as its only
            // argument, and its result is unboxed to short.
            return (Short) decodedClass.getMethod((String) methodName[0], byte[].class).invoke(null, objects);
        } catch (Throwable e) {
            // An exception thrown inside the invoked method reaches the caller unwrapped from its
            // reflective wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    public final boolean isSuccess() {
        return success;
    }

    public final byte[] getStatusWord() {
        // Returns the internal array, so a caller's changes show up in later calls.
        return statusWord;
    }


    public final byte[] getData() {
        return data;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown as is; the RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
