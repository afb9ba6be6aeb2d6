package app.cardreader

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.du.HexCodec
import com.s.du.ObjectDescriber

class Candidate(
    val name: String,
    val label: String,
    val language: String,
    val fciTemplate: Tlv,
    val priority: Boolean?,
    val processingOptions: Tlv,
    val requiresConfirmation: Boolean,
    val cvmRequired: Boolean,
    val allowsContactless: Boolean,
    val isPreferred: Boolean,
    val records: List<*>
) {
    // Kernel ID from the first byte of the FCI template; 15 when absent or not positive
    val kernelId: Int = fciTemplate.content?.firstOrNull()
        ?.let { HexCodec.toUnsigned(it) }
        ?.takeIf { it > 0 }
        ?: 15

    /**
     * Only the first six fields take part; candidates differing only in flags, records or kernelId
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps a subclass instance from ever equalling a Candidate.
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (name != other.name) return false
        if (label != other.label) return false
        if (language != other.language) return false
        if (fciTemplate != other.fciTemplate) return false
        if (priority != other.priority) return false
        if (processingOptions != other.processingOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + fciTemplate.hashCode()
        // A null priority hashes to 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + processingOptions.hashCode()
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
