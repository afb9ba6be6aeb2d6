/*
 * Holds the raw bytes of a response without parsing them, so tlvs is always the empty list. clear
 * wipes the bytes in place through DataUtils, and toByteArray hands out a copy.
 */
package com.s.ad

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.DataUtils

class ReadDataResponseContent constructor(
    private val content: ByteArray
) : ResponseContent {
    override val tlvs: List<Tlv> = listOf()
    override fun clear() {
        DataUtils.wipe(content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadDataResponseContent) return false

        return  this.content == other.content
    }

    override fun hashCode(): Int = content.contentHashCode()

    /**
     * Because a copy is returned, callers cannot change or wipe the held bytes through the result.
     */
    override fun toByteArray(): ByteArray = content.copyOf()

    override fun toString(): String =
        "ReadDataResponseContent(content=${content.contentToString()})"
}
