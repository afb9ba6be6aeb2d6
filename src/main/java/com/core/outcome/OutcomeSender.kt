package com.core.outcome

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** The outcomes a kernel can end a transaction with. */
interface OutcomeSender {
    fun cardReadFailed()

    fun tryAnotherInterface()

    fun decideOutcome()

    fun tryAnotherInterfaceOrEnd()

    fun endApplication(
        status: UiStatus? = null,
        messageId: UiRequest.MessageIdentifier? = UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        withDiscretionaryData: Boolean = true
    )

    fun tryAgain(tryAgainOutcomeType: TryAgainOutcomeType)

    fun requestOnline()

    fun approved()

    fun declined()
}
