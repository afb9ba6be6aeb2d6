package com.sdk.verification

import com.sdk.chain.Callback2
import com.sdk.chain.Stage
import com.sdk.state.Scratchpad
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * Builds what the certificate's hash must cover and leaves it in [hashInput] for the match stage; a
 * certificate that could not be opened has nothing to hash, and [onFailure] ends the recovery.
 */
class DataCheckStage(
    private val step: VerificationStep,
    private val processingData: ProcessingData,
    private val onFailure: (Verifier) -> Unit,
    private val hashInput: Scratchpad
) : Stage {
    override fun handle(forward: Callback2, data: Any?) {
        val verifier = data as Verifier
        val input = verifier.hashInput()
        if (input.isEmpty()) {
            onFailure(verifier)
            forward.onFailure()
            return
        }
        hashInput.data = input
        forward.pass(verifier)
    }
}
