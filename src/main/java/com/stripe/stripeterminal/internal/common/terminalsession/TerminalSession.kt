package com.stripe.stripeterminal.internal.common.terminalsession

/** Runs a terminal's operations one at a time: each holds the session while it runs. */
class TerminalSession {
    private val lock = Any()

    companion object {
        /** Runs [operation] on [session], after any operation that holds it. */
        @JvmStatic
        fun a(session: TerminalSession, operation: TerminalRunnable) {
            synchronized(session.lock) {
                operation.run()
            }
        }
    }
}
