package com.s.ea

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

import com.s.dt.TlvParser
import com.s.du.HexCodec
import com.s.model.Clearable

/**
 * A data object list (DOL): the tag and length pairs that a card or the kernel asks for, each held
 * as a [SecureKey] whose value the kernel fills. A null or empty list holds no objects; a pair cut
 * short at the end of the bytes is dropped.
 */
class DataObjectList(dol: ByteArray?) : Clearable {
    @JvmField
    val entries: List<SecureKey> = parse(dol ?: ByteArray(0))

    /** The object for [tag] (hex, any case), or null where the list does not ask for it. */
    fun find(tag: String): SecureKey? = entries.firstOrNull { it.descriptor.tag.equals(tag, ignoreCase = true) }

    fun forEachObject(action: (SecureKey) -> Unit) = entries.forEach(action)

    /** The data objects with the values they hold now. */
    fun toTlvList(): List<Tlv> = entries.map { Tlv(it.descriptor.tag, it.value) }

    /** Wipes every value. */
    override fun clear() = entries.forEach { it.clear() }

    override fun equals(other: Any?) = other is DataObjectList && entries == other.entries

    override fun hashCode() = entries.hashCode()

    override fun toString() = entries.joinToString("")

    private companion object {
        fun parse(dol: ByteArray): List<SecureKey> {
            val objects = ArrayList<SecureKey>()
            var index = 0
            while (index < dol.size) {
                val tagSize = TlvParser.tagLength(dol, index)
                if (index + tagSize >= dol.size) break
                val tag = HexCodec.encode(dol.copyOfRange(index, index + tagSize))
                objects += SecureKey(KeyType(tag, dol[index + tagSize].toInt() and 0xFF))
                index += tagSize + 1
            }
            return objects
        }
    }
}
