/*
 * Reads two CCV status bits from byte index 1 of a bit field that BitFieldData builds from the raw
 * bytes with size argument 8.
 */
package com.payment.flags;

import com.core.model.ByteInfo;
import com.s.ds.BitFieldData;

import org.jetbrains.annotations.Nullable;

public final class CvmFlags extends BitFieldData {
    private final int index = 1;
    public final boolean ccvPerformed;
    public final boolean ccvPerformedAndFailed;

    public CvmFlags(@Nullable byte[] bytes) {
        super(bytes, 8);
        // Both flags are read once in the constructor, so later changes to the superclass's byte
        // list do not show here.
        this.ccvPerformed = ((ByteInfo)getByteInfoList().get(index)).isSet(ByteInfo.BitPosition.SECOND);
        this.ccvPerformedAndFailed = ((ByteInfo)this.getByteInfoList().get(index)).isSet(ByteInfo.BitPosition.FIRST);
    }
}
