package com.payment.log

import com.s.dt.TlvBuffer
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The transaction's log of the commands it sent; a resumed transaction sends the last one again. */
class TransactionLog {
    private val records = ArrayList<LogRecord>()

    fun add(record: LogRecord) {
        records += record
    }

    fun records(): List<LogRecord> = records.toList()

    fun resultCode(): Int = records.lastOrNull()?.resultCode ?: 0

    fun storedCommandData(): TlvBuffer = records.lastOrNull()?.commandData ?: TlvBuffer()

    fun storedBillingTlv(): Tlv? = records.lastOrNull()?.billingData
}
