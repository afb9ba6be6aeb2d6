/*
 * Carries the configuration and processing-options pairs for a combination selection, plus the
 * PPSE select response that a later step assigns to selection. The hand-written equals and
 * hashCode replace the data-class ones and leave selection out, so assigning it does not change
 * equality or the hash.
 */
package com.s.combination

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions
import com.s.ppse.SelectPPSEResponse
import com.s.tlv.TlvHolder
import com.s.du.ObjectDescriber

data class CombinationSelection(val pairs: List<Pair<CombinationConfiguration, ProcessingOptions>>) {

    /**
     * Reading this before a step assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var selection: SelectPPSEResponse

    private val tlvHolders: List<TlvHolder>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinationSelection) return false

        if (pairs != other.pairs) return false
        if (tlvHolders != other.tlvHolders) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pairs.hashCode()
        result = 31 * result + (tlvHolders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ObjectDescriber.describe(this)
    }
}
