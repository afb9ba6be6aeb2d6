package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * How a value is fitted to the length a data object list asks for: numeric values keep their
 * right end (leading bytes added or cut), padded ones fill the added bytes with a padding byte.
 */
public enum TlvFormat {
    RIGHT_ALIGN,
    ZERO_PADDED_RIGHT_ALIGN,
    UNKNOWN
}
