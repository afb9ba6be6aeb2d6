package com.talrolio.mpos.sdk.transaction.outcome

/** What a transaction ended with: the outcome and its parameter set. */
class TransactionOutcome(
    val outcomeType: OutcomeType,
    val outcomeParameters: OutcomeParameters = OutcomeParameters()
) {
    fun getType(): OutcomeType = outcomeType

    fun getParams(): OutcomeParameters = outcomeParameters

    /** Wipes the card data the parameters carry. */
    fun clear() {
        outcomeParameters.dataRecord?.fill(0)
        outcomeParameters.discretionaryData?.fill(0)
        outcomeParameters.writeDataStorageUpdateOutcome?.fill(0)
    }

    override fun toString(): String = "TransactionOutcome(type=$outcomeType, params=$outcomeParameters)"
}
