package com.s.ea

import com.core.format.toCodeString

/**
 * Equality and hash use only name and code; inList is derived from name and so always agrees for
 * equal keys.
 */
internal class KeyType(@JvmField val name: String, @JvmField val code: Int) {

    /**
     * Computed once at construction; later changes to supportedNames do not update it.
     */
    @JvmField
    val inList = KeyTypes.supportedNames.contains(name)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is KeyType -> name == other.name && code == other.code
        else -> false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String = "$name${code.toCodeString()}"
}
