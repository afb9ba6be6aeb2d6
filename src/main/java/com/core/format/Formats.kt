@file:JvmName("Formats")

package com.core.format

import com.s.du.HexCodec

/** The value as two upper-case hex digits (a DOL length byte), more where it does not fit in one byte. */
fun Int.toCodeString(): String = "%02X".format(this)

/** The bytes as upper-case hex. */
fun ByteArray.toPrintableString(): String = HexCodec.encode(this)
