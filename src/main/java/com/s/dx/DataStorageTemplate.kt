/*
 * Wraps raw bytes and parses them into TLVs once, at construction, keeping the DATA_STORE-tagged
 * ones separately. hasContent tells whether anything usable was parsed. clear wipes the same array
 * that toByteArray hands out. The companion caches an elapsed-realtime reading that is refreshed
 * on a fixed cycle of calls.
 */
package com.s.dx

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

class DataStorageTemplate(private val content: ByteArray) : com.s.model.ClearableBytes {

    @JvmField
    val version = 1

    /**
     * runCatching turns any parse failure into an empty list, so malformed bytes yield no TLVs
     * instead of throwing.
     */
    @JvmField
    val tlvs: List<Tlv> = content.runCatching { com.s.dt.DataUtils.parseTlvs(content) }.getOrDefault(listOf())

    @JvmField
    val dataStoreTlvs: List<Tlv> = tlvs.filter { it.tag == EmvTag.DATA_STORE.tag }

    /**
     * False for empty bytes and also for non-empty bytes that failed to parse or produced no TLVs.
     */
    @JvmField
    val hasContent = content.isNotEmpty() && tlvs.isNotEmpty()

    constructor() : this(byteArrayOf())

    override fun clear() {
        // clean content
        com.s.dt.DataUtils.wipe(content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataStorageTemplate

        // Equality looks only at the raw bytes and hasContent; the parsed lists follow from the
        // bytes.
        if (!content.contentEquals(other.content)) return false
        if (hasContent != other.hasContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + hasContent.hashCode()
        return result
    }

    /**
     * Returns the backing array itself, so caller writes change this object and clear() wipes what
     * was handed out.
     */
    override fun toByteArray(): ByteArray {
        return content
    }

    override fun toString(): String {
        return "WriteDataStorageTemplate(content=${content.contentToString()})"
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedElapsed = 0

        /** Re-reads the elapsed realtime only once every 5199808 calls. */
        @JvmStatic
        fun elapsedRealtime(): Int {
            // The first call (count 0) reads the clock; the next refresh happens on call 5199809.
            val shouldRefresh = (callCount++ % 5199808) == 0
            if (shouldRefresh) {
                cachedElapsed = SystemClock.elapsedRealtime().toInt()
            }
            return cachedElapsed
        }
    }
}
