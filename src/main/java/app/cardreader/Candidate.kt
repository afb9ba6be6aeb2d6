package app.cardreader

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.du.HexCodec
import com.s.du.ObjectDescriber

class Candidate(
    @JvmField val adfName: String,
    @JvmField val aid: String,
    @JvmField val kernelId: String,
    @JvmField val priorityIndicator: Tlv,
    @JvmField val extendedSelectionSupported: Boolean?,
    @JvmField val extendedSelection: Tlv,
    @JvmField val deferredAuthorizationSupported: Boolean,
    @JvmField val dataStorageSupported: Boolean,
    @JvmField val extendedLoggingSupported: Boolean,
    @JvmField val tearingRecoverySupported: Boolean,
    @JvmField val records: List<*>
) {
    // Priority from the low four bits of the priority indicator's first byte; 15 (the lowest) when absent or zero
    @JvmField val priority: Int = priorityIndicator.content?.firstOrNull()
        ?.let { HexCodec.toUnsigned(it) and 0x0F }
        ?.takeIf { it > 0 }
        ?: 15

    /**
     * Only the first six fields take part; candidates differing only in flags, records or priority
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps a subclass instance from ever equalling a Candidate.
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (aid != other.aid) return false
        if (kernelId != other.kernelId) return false
        if (priorityIndicator != other.priorityIndicator) return false
        if (extendedSelectionSupported != other.extendedSelectionSupported) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + aid.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + priorityIndicator.hashCode()
        // A null extendedSelectionSupported hashes to 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (extendedSelectionSupported?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
