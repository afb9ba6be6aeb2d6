package com.lorlatec.uistate

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * What the UI steps work on: the request being shown (its hold time paces the next), the one to
 * show after it, and the message a prompt shows.
 */
class UiState(
    @JvmField val uiRequest: UiRequest?,
    @JvmField var pendingRequest: UiRequest?,
    @JvmField val displayMessage: UiRequest
)
