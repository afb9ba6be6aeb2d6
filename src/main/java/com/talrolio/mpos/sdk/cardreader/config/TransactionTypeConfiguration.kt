package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.transaction.TransactionType
import com.s.du.ObjectDescriber

/**
 * Pairs a transaction type with its combination configurations, and prints through
 * ObjectDescriber.
 */
data class TransactionTypeConfiguration(val transactionType: TransactionType,
                                        val combinationConfigurations: List<CombinationConfiguration>) {

    override fun toString(): String = ObjectDescriber.describe(this)
}
