package com.s.du

/** Nibble helpers under the names the record models call; they use [ByteArrayCodec]. */
object NibbleUtils {
    @JvmStatic
    fun toNibbles(bytes: ByteArray): ByteArray = ByteArrayCodec.toNibbles(bytes)

    /** The digits from index [from] to [to], both inclusive, read as a decimal number. */
    @JvmStatic
    fun toInt(digits: ByteArray, from: Int, to: Int): Int = ByteArrayCodec.parseDecimal(digits, from, to)
}
