package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * EMV data element formats: numeric (n, BCD, right-aligned with leading zeros) and compressed
 * numeric (cn, left-aligned with trailing 'F' nibbles).
 */
public enum DataFormat {
    N,
    CN
}
