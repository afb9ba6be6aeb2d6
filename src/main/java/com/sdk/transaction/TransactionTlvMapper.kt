/*
 * Builds EMV TLVs from a TransactionData one tag at a time and keeps a call-counted cached Int.
 * tlvFor maps a tag string to a Tlv holding the matching transaction field. currentValue keeps its
 * count and its cache in shared mutable fields and calls a_2.a() only on refresh calls.
 */
package com.sdk.transaction

import androidx.room.util.a_2
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.*
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.s.du.HexCodec
import com.sdk.dates.DateUtils.formatYyMmDd

object TransactionTlvMapper {

    @JvmField
    var callCount = 0
    @JvmField
    var cachedValue = 0

    // Refreshes the cached value only on every 6441250th call, counting from the first.
    @JvmStatic
    fun currentValue(): Int {
        // The count goes up before the check, so call 1 gives (1-1) % 6441250 = 0 and refreshes.
        // Calls 2 to 6441250 return the cache, and call 6441251 refreshes again.
        callCount++
        if ((callCount - 1) % 6441_250 != 0) return cachedValue
        cachedValue = a_2.a()
        return cachedValue
    }

    @JvmStatic
    fun tlvFor(data: TransactionData, tag: String): Tlv? {
        // Tags are matched by their string form, so any tag not listed here falls to else and
        // yields null instead of a Tlv.
        return when (tag) {
            // Both currency tags share this branch and keep the requested tag, with the numeric
            // currency code passed to HexCodec.toBcd with length argument 2.
            AMOUNT_REFERENCE_CURRENCY.tag(),
            TRANSACTION_CURRENCY_CODE.tag() -> Tlv(
                    tag = tag,
                    value = HexCodec.toBcd(data.currency.numericCode, 2)
            )
            AMOUNT_OTHER_BINARY.tag() -> Tlv(
                    tag = AMOUNT_OTHER_BINARY.tag(),
                    value = data.emvCashbackAuthorized
            )
            AMOUNT_OTHER_NUMERIC.tag() -> Tlv(
                    tag = AMOUNT_OTHER_NUMERIC.tag(),
                    value = data.emvCashbackAuthorized
            )
            AMOUNT_AUTHORISED_BINARY.tag() -> Tlv(
                    tag = AMOUNT_AUTHORISED_BINARY.tag(),
                    value = data.emvAmountAuthorized
            )
            AMOUNT_AUTHORISED_NUMERIC.tag() -> Tlv(
                    tag = AMOUNT_AUTHORISED_NUMERIC.tag(),
                    value = data.emvAmountAuthorized
            )
            TRANSACTION_TYPE.tag() -> Tlv(
                    tag = TRANSACTION_TYPE.tag(),
                    value = data.type.emvValue
            )
            TRANSACTION_DATE.tag() -> Tlv(
                    tag = TRANSACTION_DATE.tag(),
                    value = formatYyMmDd(data.transactionDate)
            )
            else -> return null
        }
    }

}
