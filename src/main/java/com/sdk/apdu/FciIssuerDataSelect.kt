/*
 * Bundles two named TLVs and a read-only list of further TLVs into one Clearable value. Equality
 * compares them field by field, and toString is delegated to ObjectDescriber.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable
import com.s.du.ObjectDescriber

/**
 * Groups the log entry (9F4D) and form factor identifier (9F6E) TLVs with a list of further TLVs,
 * all cleared together.
 */
class FciIssuerDataSelect(
        @JvmField var logEntry: Tlv,
        @JvmField var formFactorIdentifier: Tlv,
        @JvmField val tlvs: List<Tlv>
) : Clearable {

    override fun clear() {
        logEntry.clear()
        formFactorIdentifier.clear()
        // Clears each listed TLV in place. The list itself is kept, so its size and elements
        // remain and only their contents are wiped.
        tlvs.forEach(Tlv::clear)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FciIssuerDataSelect

        if (logEntry != other.logEntry) return false
        if (formFactorIdentifier != other.formFactorIdentifier) return false
        if (tlvs != other.tlvs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logEntry.hashCode()
        result = 31 * result + formFactorIdentifier.hashCode()
        // List hashing depends on element order, as List equality does, so the same TLVs in
        // another order give a different result.
        result = 31 * result + tlvs.hashCode()
        return result
    }

    override fun toString(): String = ObjectDescriber.describe(this)
}
