/*
 * Holds the processing data together with the TLVs read from card records. It takes the reader
 * configuration from that data once, at construction, and offers lookup by tag.
 */
package com.s.records

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.s.du.ObjectDescriber

internal data class ReadRecordData(
    private val processingData: ProcessingData,
    private val tlvs: List<Tlv>
) {
    @JvmField
    val config: ReaderConfiguration? = processingData.config()

    /**
     * Returns the first TLV whose tag matches. When none matches, it returns a new Tlv with only
     * the tag, so it never returns null.
     */
    fun findByTag(tag: String): Tlv = tlvs
        .find { it.tag == tag }
        ?: Tlv(tag = tag)

    override fun toString(): String = ObjectDescriber.describe(this)
}
