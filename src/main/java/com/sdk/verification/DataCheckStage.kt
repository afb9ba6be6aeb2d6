package com.sdk.verification

import com.sdk.chain.Callback2
import com.sdk.chain.Stage
import com.sdk.state.Scratchpad
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * Builds what the certificate's hash must cover and leaves it in [cans] for the match stage; a
 * certificate that could not be opened has nothing to hash, and [off] ends the recovery.
 */
class DataCheckStage(
    private val then: VerificationStep,
    private val salt: ProcessingData,
    private val off: (Verifier) -> Unit,
    private val cans: Scratchpad
) : Stage {
    override fun handle(forward: Callback2, data: Any?) {
        val verifier = data as Verifier
        val input = verifier.hashInput()
        if (input.isEmpty()) {
            off(verifier)
            forward.onFailure()
            return
        }
        cans.data = input
        forward.pass(verifier)
    }
}
