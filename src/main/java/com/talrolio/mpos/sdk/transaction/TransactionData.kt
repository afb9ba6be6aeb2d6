package com.talrolio.mpos.sdk.transaction

import android.os.Process
import com.core.model.Amount
import com.s.du.HexCodec
import java.util.Currency
import java.util.Date

/** The host's transaction: amounts, currency, date and type, with their EMV encodings. */
class TransactionData(
    val amountAuthorized: Amount,
    val cashbackAmount: Amount?,
    val currency: Currency,
    val transactionDate: Date,
    val type: TransactionType
) {
    /** Amount, Authorised (9F02): n12, in the currency's minor units. */
    val emvAmountAuthorized: ByteArray
        get() = HexCodec.toBcdScaled(amountAuthorized.value, 6, minorDigits)

    /** Amount, Other (9F03): n12; zero without cashback. */
    val emvCashbackAuthorized: ByteArray
        get() = HexCodec.toBcdScaled(cashbackAmount?.value ?: java.math.BigDecimal.ZERO, 6, minorDigits)

    private val minorDigits: Int
        get() = currency.defaultFractionDigits.coerceAtLeast(0)

    override fun toString(): String = "TransactionData(amountAuthorized=$amountAuthorized, cashbackAmount=$cashbackAmount, " +
        "currency=$currency, transactionDate=$transactionDate, type=$type)"

    companion object {
        /** The process id, the noise value that the obfuscated dispatchers mix in. */
        @JvmStatic
        fun Dashboard(): Int = Process.myPid()
    }
}
