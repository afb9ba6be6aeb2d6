package com.s.ad

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.DataUtils

/**
 * Content part of a READ RECORD response. Its TLVs are parsed
 * from the content; when parsing fails the list is empty.
 *
 * @property content - content of READ RECORD response
 */
class ReadRecordResponseContent constructor(
    private val content: ByteArray
) : ResponseContent {
    /**
     * Parsing runs once at construction; any failure, including malformed TLV data, gives an empty
     * list instead of throwing.
     */
    override val tlvs: List<Tlv> =
        try {
            DataUtils.parseTlvs(content)
        } catch (t: Throwable) {
            listOf()
        }

    override fun clear() {
        DataUtils.wipe(content)
        // Wipes both the raw bytes and every parsed TLV, since the TLVs may hold their own copies
        // of the data.
        tlvs.forEach(Tlv::clear)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadRecordResponseContent) return false

        return  this.content == other.content
    }

    override fun hashCode(): Int = content.contentHashCode()

    override fun toByteArray(): ByteArray = content.copyOf()

    override fun toString(): String = "ReadRecordResponseContent(content=${content.contentToString()})"
}
