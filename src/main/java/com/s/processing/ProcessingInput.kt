/*
 * Pairs the transaction state with the processing options, so both travel as one context value.
 */
package com.s.processing

import com.talrolio.mpos.sdk.transaction.processing.ProcessingOptions
import com.s.state.TransactionState
import com.s.du.ObjectDescriber

internal data class ProcessingInput(
    @JvmField val state: TransactionState,
    @JvmField val processingOptions: ProcessingOptions
) {
    override fun toString(): String = ObjectDescriber.describe(this)
}
