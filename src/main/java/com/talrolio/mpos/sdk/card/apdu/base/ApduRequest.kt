/*
 * Serializes a command APDU by appending the header bytes, the data length, the request data and
 * the expected response length to a TlvBuffer in that order.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.s.dt.TlvBuffer
import com.s.model.ByteConvertible
import com.s.du.HexCodec

open class ApduRequest<out Data> (
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null) : ByteConvertible {

    override fun toByteArray(): ByteArray {
        val data = requestData?.toByteArray()
        return TlvBuffer()
            .append(commandHeader.toByteArray())
            .append(data?.size?.toByte())
            .append(data)
            .append(expectedResponseLength?.let { HexCodec.intToByteArray(it) })
            .build()
    }

    override fun toString(): String = toHexString()
}
