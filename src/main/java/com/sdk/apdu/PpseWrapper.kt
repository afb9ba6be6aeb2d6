/*
 * Holds an optional FciIssuerDataPpse. clear() passes into it, wiping every directory entry, and
 * then sets the reference to null.
 */
package com.sdk.apdu

import com.s.model.Clearable

class PpseWrapper(
        @JvmField var directoryList: FciIssuerDataPpse?
) : Clearable {

    private constructor() : this(null)

    override fun clear() {
        directoryList?.clear()
        directoryList = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PpseWrapper) return false

        if (directoryList != other.directoryList) return false

        return true
    }

    override fun hashCode(): Int {
        // Null content hashes to 0, and two wrappers with null content are equal.
        return directoryList?.hashCode() ?: 0
    }

    override fun toString(): String = "ProprietaryTemplateDataPpse(fciIssuerData=$directoryList)"
}
