/*
 * Bundles the candidate queue, the primary and alternate UI requests, an enabled flag and a
 * timeout for an outcome, with the timeout defaulting to 30 seconds.
 */
package com.s.outcome

import candidates.CandidateQueue
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.du.ObjectDescriber

data class OutcomeContext(
    val candidateQueue: CandidateQueue?,
    var uiRequest: UiRequest?,
    var alternateUiRequest: UiRequest?,
    val enabledFlag: Boolean,
    val timeoutMillis: Long = 30000
) {
    override fun toString(): String {
        return ObjectDescriber.describe(this)
    }
}
