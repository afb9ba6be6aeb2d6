package com.payment.log

import com.s.dt.TlvBuffer
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * One entry of the transaction log: the command data sent to the card with the command's code,
 * and the card data logged with it (its cryptogram, its signed dynamic application data, the log entry and
 * the extended logging data sent).
 */
class LogRecord private constructor(
    val commandData: TlvBuffer,
    val resultCode: Int,
    val transactionCertificate: Tlv?,
    val toSas: Tlv,
    val transactionMetadata: Tlv,
    val billingData: Tlv?
) {
    class Builder(private val commandData: TlvBuffer, private val resultCode: Int) {
        var transactionCertificate: Tlv? = null
        val toSas: Tlv = Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
        val transactionMetadata: Tlv = Tlv(EmvTag.LOG_ENTRY.tag)
        var billingData: Tlv? = null

        fun build(): LogRecord = LogRecord(commandData, resultCode, transactionCertificate, toSas,
            transactionMetadata, billingData)
    }
}
