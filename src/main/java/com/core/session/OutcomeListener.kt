package com.core.session

import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome

/** Receives the outcome a transaction ended with. */
fun interface OutcomeListener {
    fun onOutcome(outcome: TransactionOutcome)
}
