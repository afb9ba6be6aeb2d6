/*
 * Gathers the state of one pre-processing run: the transaction data, its input combinations and a
 * mutable list of combination/options pairs. equals and hashCode cover all three fields, including
 * the list's contents, so entries added to the list change both equality and hash.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * Entry Point pre-processing: the transaction, the combinations configured for its type
 * ([inputs]) and, once pre-processing ran, each combination with its indicators.
 */
class PreProcessingData constructor(
        @JvmField val transactionData: TransactionData,
        @JvmField val inputs: List<CombinationConfiguration>
) {
    /**
     * The list starts empty and is filled in place. If an instance is already used as a hash key,
     * adding pairs changes its hashCode.
     */
    @JvmField
    val preProcessingIndicators: ArrayList<Pair<CombinationConfiguration, ProcessingOptions>> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so a subclass instance never equals a PreProcessingData.
        if (javaClass != other?.javaClass) return false

        other as PreProcessingData

        if (transactionData != other.transactionData) return false
        if (inputs != other.inputs) return false
        if (preProcessingIndicators != other.preProcessingIndicators) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionData.hashCode()
        result = 31 * result + inputs.hashCode()
        result = 31 * result + preProcessingIndicators.hashCode()
        return result
    }

    override fun toString(): String {
        // super.toString() gives the class name and the hex of the overridden hashCode, so
        // transactionData and inputs are never printed.
        return super.toString() + "\npreProcessingIndicators=$preProcessingIndicators"
    }
}
