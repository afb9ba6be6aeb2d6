package com.s.util

import com.s.du.HexCodec

/** The text form of bytes that the kernel puts into command data: hex, as ADF names are written. */
object ByteConverter {
    @JvmStatic
    fun toText(bytes: ByteArray): String = HexCodec.encode(bytes)
}
