package com.sdk.card

import com.core.model.ByteInfo.BitPosition
import com.s.ds.BitFieldData

/**
 * What the card's Card Feature Descriptor allows, from its first byte: bit 8 the kernel's optional
 * features at all, bit 7 data storage (the K flag), bit 6 extended logging (the L flag) and bit 5
 * tearing recovery (the M flag).
 */
class CardSettings(descriptor: ByteArray) :
    BitFieldData(if (descriptor.isEmpty()) ByteArray(1) else descriptor, maxOf(descriptor.size, 1)) {
    @JvmField
    val applicationAllowed: Boolean = byteInfoList[0].isSet(BitPosition.EIGHTH)

    @JvmField
    val kFlagAllowed: Boolean = byteInfoList[0].isSet(BitPosition.SEVENTH)

    @JvmField
    val hasSecond: Boolean = byteInfoList[0].isSet(BitPosition.SIXTH)

    @JvmField
    val mFlagAllowed: Boolean = byteInfoList[0].isSet(BitPosition.FIFTH)
}
