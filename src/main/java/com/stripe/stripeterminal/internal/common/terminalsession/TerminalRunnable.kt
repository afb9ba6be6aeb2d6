package com.stripe.stripeterminal.internal.common.terminalsession

/** One operation of a terminal session. */
fun interface TerminalRunnable {
    fun run()
}
