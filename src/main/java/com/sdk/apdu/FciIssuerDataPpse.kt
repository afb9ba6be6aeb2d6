/*
 * Wraps a nullable list of DirectoryEntry values. clear() wipes each entry and then drops the
 * list, which leaves the object in the same null state that the private no-argument constructor
 * produces.
 */
package com.sdk.apdu

import androidx.room.util.a_2
import com.s.model.Clearable

class FciIssuerDataPpse(
        @JvmField var directoryEntries: List<DirectoryEntry>?
) : Clearable {

    private constructor() : this(null)

    override fun clear() {
        directoryEntries?.forEach(DirectoryEntry::clear)
        directoryEntries = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FciIssuerDataPpse) return false

        if (directoryEntries != other.directoryEntries) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which is consistent with two null lists being equal.
        return directoryEntries?.hashCode() ?: 0
    }

    override fun toString(): String =
            a_2.s(StringBuilder("FciIssuerDataPpse(directoryEntries="), directoryEntries, ')')
}
