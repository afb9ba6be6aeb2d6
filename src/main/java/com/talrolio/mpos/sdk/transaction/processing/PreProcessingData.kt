package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.transaction.TransactionData

class PreProcessingData constructor(
        val transactionData: TransactionData,
        val inputs: List<Any?>
) {
    /**
     * Starts empty and is mutable; filling it after this object sits in a hash set changes its
     * hash and breaks lookup.
     */
    val preProcessingIndicators: ArrayList<Any?> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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
        // Keeps the default identity string and appends only the indicators; transaction data and
        // inputs are not printed.
        return super.toString() + "\npreProcessingIndicators=$preProcessingIndicators"
    }
}
