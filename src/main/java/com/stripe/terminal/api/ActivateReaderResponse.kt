package com.stripe.terminal.api

/** The backend's answer to a reader activation. */
data class ActivateReaderResponse(
    val accountId: String? = null,
    val sdkRpcSessionToken: String? = null,
    val localSessionToken: String? = null,
)
