// Stand-in for the card-reader thin client's helpers (tags as hex text, TLV, byte copies); see README.md.
package com.pelvinex.vac.tc.emvconverter;

public final class Utils {
    private Utils() {
    }

    /** The two bytes of a tag as four upper-case hex digits: 0x9F02 gives "9F02", 0x9C "009C". */
    public static String shortToString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** A one-byte tag written as four digits, without its leading zero byte: "009C" gives "9C". */
    public static String trimLeadingZero(String tag) {
        return tag.length() == 4 && tag.startsWith("00") ? tag.substring(2) : tag;
    }

    /** Upper-case hex digits of the bytes; null gives null. */
    public static String getHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** Tag, length (BER: one byte below 128, else 81/82 and the length) and value. */
    public static byte[] toTlv(String tag, byte[] value) {
        String hexTag = trimLeadingZero(tag);
        int tagLength = hexTag.length() / 2;
        int length = value.length;
        int lengthBytes = length < 0x80 ? 1 : length < 0x100 ? 2 : 3;
        byte[] tlv = new byte[tagLength + lengthBytes + length];
        for (int i = 0; i < tagLength; i++) {
            tlv[i] = (byte) Integer.parseInt(hexTag.substring(2 * i, 2 * i + 2), 16);
        }
        int at = tagLength;
        if (lengthBytes == 3) {
            tlv[at++] = (byte) 0x82;
            tlv[at++] = (byte) (length >> 8);
        } else if (lengthBytes == 2) {
            tlv[at++] = (byte) 0x81;
        }
        tlv[at++] = (byte) length;
        System.arraycopy(value, 0, tlv, at, length);
        return tlv;
    }

    public static void arrayCopy(byte[] source, short sourceOffset, byte[] target, short targetOffset, short length) {
        System.arraycopy(source, sourceOffset, target, targetOffset, length);
    }
}
