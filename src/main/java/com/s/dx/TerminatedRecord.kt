/*
 * Splits the input into nibbles via NibbleUtils and finds the first nibble equal to 13. cached
 * holds everything before it, and parts builds an EmvDate from the digits after it. Both are
 * computed once, on first access.
 */
package com.s.dx

import com.s.du.NibbleUtils
import com.s.du.ObjectDescriber

class TerminatedRecord(bs: ByteArray?) : com.s.model.Clearable {

    private val terminator: Byte = 13
    private val payload = (bs?.let { NibbleUtils.toNibbles(it) } ?: byteArrayOf())
    private val firstLength = 2
    private val secondLength = 3

    private val dataCache = lazy(LazyThreadSafetyMode.NONE) {
        // Without the terminator, indexOf returns -1 and the cache becomes an empty array.
        payload
            .indexOf(terminator)
            .takeIf { it >= 0 }
            ?.let { indexOfCr ->
                payload.copyOfRange(0, indexOfCr)
            } ?: byteArrayOf()
    }

    val cached: ByteArray
        get() = dataCache.value

    override fun toString(): String = ObjectDescriber.describe(this)

    // Date read from the digits that follow the terminator
    @JvmField
    val parts = lazy(LazyThreadSafetyMode.NONE) {
        // A missing terminator gives -1 + 1 = 0, which the next branch maps to null.
        val idLengthOffset = payload.indexOf(terminator) + 1
        when {
            idLengthOffset <= 0 -> null
            else -> EmvDate(
                NibbleUtils.toInt(payload, idLengthOffset, idLengthOffset + 1),
                NibbleUtils.toInt(payload, idLengthOffset + firstLength, idLengthOffset + secondLength)
            )
        }
    }

    override fun clear() {
        // Reading cached here forces the lazy copy if it has not been made, and then both arrays
        // are wiped.
        com.s.dt.DataUtils.wipe(cached)
        com.s.dt.DataUtils.wipe(payload)
    }
}
