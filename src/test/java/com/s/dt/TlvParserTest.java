package com.s.dt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.du.HexCodec;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TlvParserTest {

    private static byte[] hex(String s) {
        return HexCodec.hexToBytes(s);
    }

    @Test
    public void parsesTagsLengthsAndTemplatesAndBuildsThemBack() {
        // A READ RECORD template holding the PAN and a 200-byte issuer field with a long length.
        byte[] big = new byte[200];
        Arrays.fill(big, (byte) 0x11);
        byte[] record = new TlvBuffer()
                .append(new Tlv("5A", hex("5413330089020011")))
                .append(new Tlv("9F1F", big))
                .toByteArray();
        Tlv template = new Tlv(EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.tag(), record);
        byte[] bytes = template.toByteArray();
        assertEquals("7081D6", HexCodec.encode(Arrays.copyOf(bytes, 3)));

        List<Tlv> flat = TlvParser.parse(bytes, true, true);
        assertEquals(3, flat.size());
        assertTrue(flat.get(0).isConstructed());
        assertEquals("5A", flat.get(1).getTag());
        assertEquals("9F1F", flat.get(2).getTag());
        assertEquals(200, flat.get(2).getLength());
        assertEquals(bytes.length, flat.get(2).getLastByteIndex());

        List<Tlv> top = TlvParser.parse(bytes, false, true);
        assertEquals(1, top.size());
        assertArrayEquals(record, top.get(0).getContent());
        assertArrayEquals(bytes, top.get(0).toByteArray());

        // The three-byte length form and three-byte tags.
        byte[] long300 = new Tlv("DF8101", new byte[300]).toByteArray();
        assertEquals("DF810182012C", HexCodec.encode(Arrays.copyOf(long300, 6)));
        Tlv parsed = TlvParser.parse(long300, true, true).get(0);
        assertEquals("DF8101", parsed.getTag());
        assertEquals(300, parsed.getLength());
    }

    @Test
    public void findsAndFiltersByTag() {
        byte[] bytes = hex("9F02060000000012349F1A0208405F2A020840");
        assertArrayEquals(hex("000000001234"), TlvParser.findValue(bytes, "9F02"));
        assertArrayEquals(hex("0840"), TlvParser.findValue(bytes, EmvTag.TERMINAL_COUNTRY_CODE.getTag()));

        List<Tlv> picked = TlvParser.filterByTags(bytes, "5F2A", "9F02");
        assertEquals(2, picked.size());
        assertEquals("9F02", picked.get(0).getTag());
        assertEquals("5F2A", picked.get(1).getTag());
        assertEquals(3, TlvParser.filterByTags(bytes).size());
        assertEquals(2, DataUtilsKt.parseTlvs(bytes, "9F1A", "5F2A").size());

        // The tag's digits also appear across two bytes (DF01's value 09 F1 A0) before the real tag.
        assertArrayEquals(hex("0840"), TlvParser.findValue(hex("DF010309F1A09F1A020840"), "9F1A"));
    }

    @Test
    public void unknownTagsAreKeptButNotFound() {
        byte[] bytes = hex("DF7F0101");
        Tlv unknown = TlvParser.parse(bytes, true, true).get(0);
        assertEquals("DF7F", unknown.getTag());
        assertFalse(unknown.isConstructed());
        assertNull(TlvParser.findValue(bytes, "9F37"));
        assertTrue(TlvParser.filterByTags(bytes, "9F37").isEmpty());
        // Zero padding after the data objects is no data object.
        assertTrue(TlvParser.parse(new byte[8], true, true).isEmpty());
    }

    @Test
    public void lengthsBeyondTheDataAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> TlvParser.parse(hex("5A0812345678"), true, true));
        assertThrows(IllegalArgumentException.class, () -> TlvParser.parse(hex("9F1F8201F4AABB"), true, true));
        // A long length read in short form counts the 0x81 byte itself as the length.
        assertThrows(IllegalArgumentException.class, () -> TlvParser.parse(hex("5A8102AABB"), true, false));
        TlvLength length = TlvParser.readLength(hex("8102"), true);
        assertEquals(2, length.getLength());
        assertEquals(2, length.getFieldSize());
    }
}
