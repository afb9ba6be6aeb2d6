package com.s.du;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;

import org.junit.Test;

public class HexCodecTest {

    @Test
    public void hexAndBcdRoundTrip() {
        byte[] bytes = {0x00, 0x7F, (byte) 0x80, (byte) 0xFF};
        assertEquals("007F80FF", HexCodec.encode(bytes));
        assertArrayEquals(bytes, HexCodec.decode(" 007F80FF "));
        assertEquals("9F", HexCodec.byteToHex((byte) 0x9F));
        assertEquals(0x9F, HexCodec.unsigned((byte) 0x9F));

        // Amount 12.34 as n12 (9F02): six BCD bytes in minor units.
        assertEquals("000000001234", HexCodec.encode(HexCodec.toBcdScaled(new BigDecimal("12.34"), 6, 2)));
        assertEquals("001234", HexCodec.encode(HexCodec.toBcd(1234, 3)));
        assertEquals(1234L, ByteArrayCodec.toNumber(HexCodec.toBcd(1234, 3)));
        assertEquals(12.34, ByteArrayCodec.toDecimal(HexCodec.toBcd(1234, 3), 2), 1e-9);
        assertEquals(251231, NibbleUtils.toInt(NibbleUtils.toNibbles(HexCodec.decode("251231")), 0, 5));

        assertEquals("82012C", HexCodec.encode(HexCodec.toLengthBytes(300)));
        assertEquals("00", HexCodec.encode(HexCodec.intToByteArray(0)));
        assertEquals("0100", HexCodec.encode(HexCodec.intToByteArray(256)));
    }

    @Test
    public void rejectsWhatIsNoHexAndCutsWhatDoesNotFit() {
        assertThrows(IllegalArgumentException.class, () -> HexCodec.hexToBytes("9f02"));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.hexToBytes("9G"));
        assertEquals(0, HexCodec.hexToBytes("   ").length);
        // An odd trailing digit is dropped; digits beyond the BCD length are cut from the top.
        assertEquals("9F", HexCodec.encode(HexCodec.hexToBytes("9F0")));
        assertEquals("2345", HexCodec.encode(HexCodec.toBcd(12345, 2)));
    }
}
