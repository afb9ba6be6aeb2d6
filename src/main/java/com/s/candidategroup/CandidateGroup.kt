/*
 * Holds a list of candidates with the combination configuration and TLV data they were grouped
 * under, and exposes the extended-selection flag and the TLV content as text. Equality and hashing
 * use only those three constructor values, so the mutable label never affects them.
 */
package com.s.candidategroup

import app.cardreader.Candidate
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.s.tlv.TlvHolder
import com.s.util.ByteConverter
import com.s.du.ObjectDescriber

class CandidateGroup(
    val candidates: List<Candidate>,
    val configuration: CombinationConfiguration,
    val tlvHolder: TlvHolder
) {

    /**
     * Must be assigned before it is read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var label: String

    fun isExtendedSelectionSupported(): Boolean {
        return configuration.extendedSelectionSupportFlag == true
    }

    /**
     * Yields an empty string when the TLV has no content.
     */
    fun decodedContent(): String = tlvHolder.tlv.content?.let { ByteConverter.toText(it) } ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CandidateGroup) return false

        if (candidates != other.candidates) return false
        if (configuration != other.configuration) return false
        if (tlvHolder != other.tlvHolder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = candidates.hashCode()
        result = 31 * result + configuration.hashCode()
        result = 31 * result + tlvHolder.hashCode()
        return result
    }

    override fun toString(): String {
        return ObjectDescriber.describe(this)
    }
}
