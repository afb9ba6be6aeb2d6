package com.s.ea

import com.core.bytes.wipe
import com.s.model.Clearable
import com.core.format.toPrintableString

/**
 * Wraps key bytes together with their [KeyType]; the bytes can be wiped from memory.
 */
internal class SecureKey @JvmOverloads constructor(
    @JvmField val type: KeyType,
    @JvmField var bytes: ByteArray? = null
) : Clearable {
    /**
     * Wipes the current array in place; the reference is kept, so bytes stays non-null after
     * clearing.
     */
    override fun clear() {
        bytes?.wipe()
    }

    // The byte arrays are compared by reference, while the hash uses their content.
    override fun equals(other: Any?) = when {
        this === other -> true
        other is SecureKey -> type == other.type && bytes == other.bytes
        else -> false
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    /**
     * A null array prints as the literal "null" after the type.
     */
    override fun toString() = "${type.toString()}${bytes?.toPrintableString()}"
}
