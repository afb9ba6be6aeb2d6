/*
 * Accepts a TLV only when its length is a positive multiple of four, so a length of 8 passes while
 * 0 and 6 fail.
 */
package com.s.ae;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.model.Validator;

public final class BlockLengthValidator implements Validator {
    private final int blockSize = 4;

    @Override
    public final boolean isValid(Object value) {
        int length = ((Tlv) value).getLength();
        return length > 0 && length % this.blockSize == 0;
    }
}
