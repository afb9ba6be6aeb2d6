package com.talrolio.mpos.sdk.card.apdu.base

import com.s.model.ByteConvertible

/** The four header bytes of a command APDU: class, instruction and the two parameters. */
class RequestHeader(val cla: Byte, val ins: Byte, val p1: Byte, val p2: Byte) : ByteConvertible {
    override fun toByteArray(): ByteArray = byteArrayOf(cla, ins, p1, p2)
}
