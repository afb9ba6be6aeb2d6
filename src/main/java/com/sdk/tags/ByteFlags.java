/*
 * Parses a byte array through BitFieldData and reads four bits of its first byte. From bits seven
 * and eight it derives four combination flags, of which exactly one is true. OdaDecisionStep reads
 * eighthOnly and seventhOnly to choose its route.
 */
package com.sdk.tags;

import com.core.model.ByteInfo;
import com.s.ds.BitFieldData;

import org.jetbrains.annotations.Nullable;

// Flags derived from bits five to eight of the first parsed byte.
public final class ByteFlags extends BitFieldData {

    /**
     * Field initializers run after super(bytes, 1) returns, so the list already holds what the
     * base class parsed; this field must stay above the flag assignments that read it.
     */
    private final ByteInfo firstByte = (ByteInfo) getByteInfoList().get(0);

    private final boolean fifthFlag;

    private final boolean sixthFlag;

    private final boolean seventhFlag;

    private final boolean eighthFlag;

    private final boolean bothSet;

    public final boolean eighthOnly;

    public final boolean seventhOnly;

    public final boolean noneSet;

    private final boolean fifthAndSixthClear;

    public ByteFlags(@Nullable byte[] bytes) {
        super(bytes, 1);
        fifthFlag = firstByte.isSet(ByteInfo.BitPosition.FIFTH);
        sixthFlag = firstByte.isSet(ByteInfo.BitPosition.SIXTH);
        seventhFlag = firstByte.isSet(ByteInfo.BitPosition.SEVENTH);
        eighthFlag = firstByte.isSet(ByteInfo.BitPosition.EIGHTH);
        // Bits seven and eight give four exclusive cases; for example, bit eight set and bit seven
        // clear makes only eighthOnly true.
        bothSet = seventhFlag && eighthFlag;
        eighthOnly = !seventhFlag && eighthFlag;
        seventhOnly = seventhFlag && !eighthFlag;
        noneSet = !seventhFlag && !eighthFlag;
        // Computed from bits five and six, separately from the bit seven and eight combinations.
        fifthAndSixthClear = !fifthFlag && !sixthFlag;
    }
}
