/*
 * Wraps a card processing bit field built from raw bytes with size argument 2 and keeps direct
 * references to bytes 0 and 1. Each accessor tests one bit of one of these bytes. The method names
 * do not always match the byte they read, so each accessor's body is the authority on which byte
 * and bit it tests.
 */
package com.payment.flags;

import com.core.model.ByteInfo;
import com.s.ds.BitFieldData;

import org.jetbrains.annotations.Nullable;

public final class ProcessingFlags extends BitFieldData {
    private int firstIndex = 0;
    private final int secondIndex = 1;
    public final ByteInfo firstByte;
    public final ByteInfo secondByte;

    public ProcessingFlags(@Nullable byte[] bytes) {
        super(bytes, 2);
        // The two ByteInfo references are resolved once here, so each accessor tests a bit without
        // indexing the list again.
        this.firstByte = (ByteInfo)getByteInfoList().get(firstIndex);
        this.secondByte = (ByteInfo)getByteInfoList().get(secondIndex);
    }


    public final boolean isSecondFlagSet() {
        return this.secondByte.isSet(ByteInfo.BitPosition.SECOND);
    }

    public final boolean isFirstEighthFlagSet() {
        return this.firstByte.isSet(ByteInfo.BitPosition.EIGHTH);
    }

    public final boolean isFirstSixthFlagSet() {
        return this.firstByte.isSet(ByteInfo.BitPosition.SIXTH);
    }

    public final boolean isSecondEighthFlagSet() {
        return this.secondByte.isSet(ByteInfo.BitPosition.EIGHTH);
    }

    public final boolean isFirstSeventhFlagSet() {
        return this.firstByte.isSet(ByteInfo.BitPosition.SEVENTH);
    }

    /** The card's offline limit is used up (second byte, bit FIFTH). */
    public final boolean pidLimitReached() {
        return this.secondByte.isSet(ByteInfo.BitPosition.FIFTH);
    }

    /** The card allows falling back to another interface (second byte, bit EIGHTH). */
    public final boolean isFallbackAllowed() {
        // This is the same bit as isSecondEighthFlagSet, byte index 1 and bit EIGHTH, so the two
        // methods always agree.
        return isSecondEighthFlagSet();
    }

    /**
     * Although the name says "first", this tests bit FIRST of the second byte (index 1), not any
     * bit of firstByte.
     */
    public final boolean isFirstFlagSet() {
        return this.secondByte.isSet(ByteInfo.BitPosition.FIRST);
    }

}
