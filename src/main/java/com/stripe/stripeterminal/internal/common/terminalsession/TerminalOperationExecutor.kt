package com.stripe.stripeterminal.internal.common.terminalsession

/** Runs terminal operations one at a time. */
interface TerminalOperationExecutor
