package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.s.du.ObjectDescriber

/**
 * Groups two named TLVs with a list of further TLVs, all cleared together.
 */
class FciIssuerDataSelect(
        @JvmField var first: Tlv,
        @JvmField var second: Tlv,
        @JvmField val tlvs: List<Tlv>
) : Clearable {

    /**
     * Clears every held TLV in place; the list itself stays, so equality afterwards compares
     * cleared TLVs.
     */
    override fun clear() {
        first.clear()
        second.clear()
        tlvs.forEach(Tlv::clear)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FciIssuerDataSelect

        if (first != other.first) return false
        if (second != other.second) return false
        if (tlvs != other.tlvs) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + tlvs.hashCode()
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
