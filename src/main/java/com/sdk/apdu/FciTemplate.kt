/*
 * Pairs a DF name TLV with an optional proprietary template of any Clearable type, so one class
 * can serve different template shapes. The class does not implement Clearable itself, so clearing
 * means calling clear on dfName and on the template directly.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable

class FciTemplate<ProprietaryTemplateData>(
        @JvmField val dfName: Tlv,
        @JvmField val proprietaryTemplate: ProprietaryTemplateData?
) where ProprietaryTemplateData : Clearable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FciTemplate<*>

        if (dfName != other.dfName) return false
        if (proprietaryTemplate != other.proprietaryTemplate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dfName.hashCode()
        // A missing template contributes 0, so with a null template the hash is 31 times the DF
        // name's hash.
        result = 31 * result + (proprietaryTemplate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "FciTemplate(dfName=$dfName, fciProprietaryTemplate=$proprietaryTemplate)"
}
