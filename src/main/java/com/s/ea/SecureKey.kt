package com.s.ea

import com.core.bytes.wipe
import com.s.model.Clearable
import com.core.format.toPrintableString
import com.s.elements.ElementFormat

/**
 * Wraps key bytes together with their [KeyType]; the bytes can be wiped from memory.
 */
class SecureKey @JvmOverloads constructor(
    @JvmField val descriptor: KeyType,
    @JvmField var value: ByteArray? = null
) : Clearable {
    /** The length the value is asked to have. */
    @JvmField
    val format = ElementFormat(descriptor.code)

    /**
     * Wipes the current array in place; the reference is kept, so value stays non-null after
     * clearing.
     */
    override fun clear() {
        value?.wipe()
    }

    // The byte arrays are compared by content, as is the hash.
    override fun equals(other: Any?) = when {
        this === other -> true
        other is SecureKey -> descriptor == other.descriptor && value contentEquals other.value
        else -> false
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + value.contentHashCode()
        return result
    }

    /**
     * A null array prints as the literal "null" after the type.
     */
    override fun toString() = "${descriptor.toString()}${value?.toPrintableString()}"
}
