package com.talrolio.mpos.sdk.transaction.outcome

/** Why a kernel asks to try again, and the outcome parameters that go with it. */
enum class TryAgainOutcomeType {
    /** The cardholder is to verify on the phone and tap again (Start B). */
    CD_CVM,

    /** The card was torn away during a write; tap again to recover (Start B). */
    TEARING_RECOVERY;

    fun outcomeParameters(): OutcomeParameters = when (this) {
        CD_CVM -> OutcomeParameters(
            start = Start.B,
            uiRequestOnOutcome = UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.PROCESSING_ERROR),
            uiRequestOnRestart = UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ)
        )
        TEARING_RECOVERY -> OutcomeParameters(
            start = Start.B,
            uiRequestOnRestart = UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ)
        )
    }
}
