package com.s.ea

import com.core.format.toCodeString

/**
 * Equality and hash use only tag and code; inList is derived from tag and so always agrees for
 * equal keys.
 */
class KeyType(@JvmField val tag: String, @JvmField val code: Int) {

    /**
     * Computed once at construction; later changes to supportedNames do not update it.
     */
    @JvmField
    val inList = KeyTypes.supportedNames.contains(tag)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is KeyType -> tag == other.tag && code == other.code
        else -> false
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String = "$tag${code.toCodeString()}"
}
