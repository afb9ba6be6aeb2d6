package com.talrolio.mpos.sdk.transaction

/** EMV Transaction Type (tag 9C); [emvValue] is the tag's one-byte value. */
enum class TransactionType(val code: Int) {
    PURCHASE(0x00),
    CASH(0x01),
    PURCHASE_WITH_CASHBACK(0x09),
    REFUND(0x20);

    val emvValue: ByteArray
        get() = byteArrayOf(code.toByte())
}
