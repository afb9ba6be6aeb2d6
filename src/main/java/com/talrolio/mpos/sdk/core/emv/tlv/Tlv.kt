package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.du.HexCodec
import com.s.model.ClearableBytes

/**
 * One BER-TLV data object: a hex tag, its value bytes ([content]) and, when it was parsed from a
 * buffer, the index just past its last byte there ([lastByteIndex]).
 */
class Tlv(val tag: String, var content: ByteArray?, val lastByteIndex: Int, length: Int) : ClearableBytes {

    private val declaredLength = length

    constructor(tag: String) : this(tag, null, 0, 0)

    constructor(tag: String, value: ByteArray?) : this(tag, value, 0, value?.size ?: 0)

    /** The defaulting form Java callers use: mask bits 2, 4 and 8 leave content, index and length at their defaults. */
    constructor(tag: String, content: ByteArray?, lastByteIndex: Int, length: Int, mask: Int, marker: Any?) :
        this(tag, if (mask and 2 != 0) null else content, if (mask and 4 != 0) 0 else lastByteIndex,
            if (mask and 8 != 0) (if (mask and 2 != 0) 0 else content?.size ?: 0) else length)

    /** Length of the value: the content's size once content is set, else the length read with the tag. */
    val length: Int
        get() = content?.size ?: declaredLength

    /** A constructed object (bit 6 of the first tag byte) holds further TLVs as its value. */
    val isConstructed: Boolean
        get() = tag.length >= 2 && tag.substring(0, 2).toInt(16) and 0x20 != 0

    fun copy(): Tlv = Tlv(tag, content?.copyOf(), lastByteIndex, declaredLength)

    override fun toByteArray(): ByteArray {
        val value = content ?: ByteArray(0)
        return HexCodec.hexToBytes(tag.uppercase()) + HexCodec.toLengthBytes(value.size) + value
    }

    override fun clear() {
        content?.fill(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tlv) return false
        return tag == other.tag && content.contentEquals(other.content)
    }

    override fun hashCode(): Int = 31 * tag.hashCode() + (content?.contentHashCode() ?: 0)

    override fun toString(): String = "Tlv(tag=$tag, content=${content?.let { HexCodec.encode(it) }})"
}
