// Stand-in for the payment SDK's terminal-operation exception handler (SDK internals); see README.md.
package com.stripe.stripeterminal.internal.common.terminalsession

/** Handles what a terminal operation throws. */
interface TerminalOperationExceptionHandler
