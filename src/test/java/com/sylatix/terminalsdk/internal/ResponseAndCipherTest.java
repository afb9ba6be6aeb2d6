package com.sylatix.terminalsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ResponseAndCipherTest {
    @Test
    public void aResponseSplitsIntoDataAndStatusWord() {
        ResponseApdu ok = new ResponseApdu(new byte[] {0x6F, 0x01, (byte) 0x90, 0x00});
        assertTrue(ok.isSuccess());
        assertArrayEquals(new byte[] {0x6F, 0x01}, ok.getData());
        assertArrayEquals(new byte[] {(byte) 0x90, 0x00}, ok.getStatusWord());
        ResponseApdu notFound = new ResponseApdu(new byte[] {0x6A, (byte) 0x82});
        assertFalse(notFound.isSuccess());
        assertEquals(0, notFound.getData().length);
        ResponseApdu tooShort = new ResponseApdu(new byte[] {(byte) 0x90});
        assertFalse(tooShort.isSuccess());
        assertArrayEquals(new byte[2], tooShort.getStatusWord());
        // The status word as a number goes through a hidden (blanked) method name: it fails.
        try {
            ok.statusWordValue();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void decryptingUndoesEncryptingAndLeavesTheSubkeysInOrder() {
        int[] subkeys = new int[18];
        for (int i = 0; i < subkeys.length; i++) subkeys[i] = 0x1234567 * (i + 1);
        int[] original = subkeys.clone();
        char[] block = {0x0102, 0x0304, 0x0506, 0x0708};
        BlowfishCipher.cryptBlock(block, subkeys, true);
        assertFalse(new String(block).equals(new String(new char[] {0x0102, 0x0304, 0x0506, 0x0708})));
        BlowfishCipher.cryptBlock(block, subkeys, false);
        assertArrayEquals(new char[] {0x0102, 0x0304, 0x0506, 0x0708}, block);
        assertArrayEquals(original, subkeys);
        assertEquals(3, l_2.c(7, 3));
    }
}
