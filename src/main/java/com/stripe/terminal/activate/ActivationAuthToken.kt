package com.stripe.terminal.activate

/** The credential a reader is activated with. */
sealed class ActivationAuthToken {
    abstract val token: String

    /** A connection token from the app's backend. */
    data class ConnectionToken(override val token: String) : ActivationAuthToken()

    /** A token the reader was given at an earlier activation, kept for offline use. */
    data class LocalSessionToken(override val token: String) : ActivationAuthToken()
}
