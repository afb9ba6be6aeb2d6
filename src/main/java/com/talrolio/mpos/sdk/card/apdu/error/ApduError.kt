package com.talrolio.mpos.sdk.card.apdu.error

import com.s.du.HexCodec

/** A card's answer whose status word is no success; [response] holds the answer, status word last. */
open class ApduError(val response: ByteArray?) {
    /** SW1 SW2 as one number, or -1 when the answer has no status word. */
    val statusWord: Int
        get() = response?.takeIf { it.size >= 2 }
            ?.let { (HexCodec.toUnsigned(it[it.size - 2]) shl 8) or HexCodec.toUnsigned(it[it.size - 1]) } ?: -1

    /** ISO 7816-4 execution errors: SW1 64, 65 or 66. */
    val isExecutionError: Boolean
        get() = statusWord shr 8 in 0x64..0x66

    override fun toString(): String = "${javaClass.simpleName}(${response?.let { HexCodec.encode(it) }})"
}
