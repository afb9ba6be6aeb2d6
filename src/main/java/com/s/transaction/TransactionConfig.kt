/*
 * Groups the terminal qualifiers, amounts, partial amount sign, currency, country code,
 * transaction type, unpredictable number and online flag for one transaction. Only the qualifiers
 * and forceOnline are reachable from outside the class.
 */
package com.s.transaction

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.core.model.Amount
import com.s.du.ObjectDescriber
import java.util.Currency

internal data class TransactionConfig(
    @JvmField val qualifiers: TerminalTransactionQualifiers,
    private val amount: Amount,
    private val otherAmount: Amount,
    private val partialAmountSign: String,
    private val currency: Currency,
    private val countryCode: String,
    private val transactionType: TransactionType,
    private val unpredictableNumber: ByteArray,
    @JvmField val forceOnline: Boolean
) {
    /**
     * The text comes from ObjectDescriber instead of the generated data-class form.
     */
    override fun toString(): String = ObjectDescriber.describe(this)
}
