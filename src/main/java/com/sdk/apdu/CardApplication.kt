/*
 * Holds an application's label and priority TLVs as one value that compares, hashes and clears by
 * both. The copy constructor builds a separate instance, so clearing one instance leaves the
 * other's bytes intact.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.model.Clearable

class CardApplication(
        @JvmField val label: Tlv,
        @JvmField val priority: Tlv
) : Clearable {

    /** A copy whose TLVs do not share bytes with [other]'s. */
    constructor(other: CardApplication) : this(other.label.copy(), other.priority.copy())
    /**
     * Clears both TLVs in place, so every other reference to the same Tlv objects also sees the
     * cleared state.
     */
    override fun clear() {
        label.clear()
        priority.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardApplication

        if (label != other.label) return false
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String =
            "CardApplication(applicationLabel=$label, applicationPriority=$priority)"
}
