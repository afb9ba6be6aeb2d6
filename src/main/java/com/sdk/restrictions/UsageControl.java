/*
 * Reads the two-byte Application Usage Control into boolean flags once, at construction. The Tlv
 * constructor passes its content, or null when there is no TLV, to the byte-array constructor,
 * which records emptiness and hands the bytes to BitFieldData with a size of 2.
 */
package com.sdk.restrictions;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.core.model.ByteInfo;
import com.s.ds.BitFieldData;

import org.jetbrains.annotations.Nullable;

public final class UsageControl extends BitFieldData {

    /**
     * Never assigned, so it stays 0 and every first-byte flag reads byte 0.
     */
    private int byteIndex;

    // Flags of the first byte (highest bit first), then the two highest bits of the second byte.
    private UsageControl(@Nullable byte[] msg) {
        super(msg, 2);
        // Emptiness comes from the raw array alone, so an absent TLV is told apart from one whose
        // bits are all clear.
        this.empty = msg == null;
        this.secondByteIndex = 1;
        ByteInfo first = (ByteInfo) this.getByteInfoList().get(this.byteIndex);
        ByteInfo.BitPosition eighth = ByteInfo.BitPosition.EIGHTH;
        // Example: a first byte of 0xC0 sets eighthFlag and seventhFlag and leaves the other six
        // first-byte flags false.
        this.eighthFlag = first.isSet(eighth);
        ByteInfo second = (ByteInfo) this.getByteInfoList().get(this.byteIndex);
        ByteInfo.BitPosition seventh = ByteInfo.BitPosition.SEVENTH;
        this.seventhFlag = second.isSet(seventh);
        this.sixthFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.SIXTH);
        this.fifthFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.FIFTH);
        this.fourthFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.FOURTH);
        this.thirdFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.THIRD);
        this.secondFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.SECOND);
        this.firstFlag = ((ByteInfo) this.getByteInfoList().get(this.byteIndex)).isSet(ByteInfo.BitPosition.FIRST);
        // The second-byte flags use the literal index 1 and reuse the EIGHTH and SEVENTH positions
        // taken above.
        this.secondEighthFlag = ((ByteInfo) this.getByteInfoList().get(1)).isSet(eighth);
        this.secondSeventhFlag = ((ByteInfo) this.getByteInfoList().get(1)).isSet(seventh);
    }

    private final boolean eighthFlag;
    private final boolean seventhFlag;

    public final boolean sixthFlag;

    public final boolean fifthFlag;

    public final boolean fourthFlag;

    public final boolean thirdFlag;

    private final boolean secondFlag;

    public final boolean firstFlag;

    public final boolean secondEighthFlag;

    public final boolean secondSeventhFlag;

    private final int secondByteIndex;

    private final boolean empty;

    /** The card sent no Application Usage Control. */
    public final boolean isEmpty() {
        return empty;
    }

    public UsageControl(@Nullable Tlv tlv) {
        this(tlv != null ? tlv.getContent() : null);
    }

}
