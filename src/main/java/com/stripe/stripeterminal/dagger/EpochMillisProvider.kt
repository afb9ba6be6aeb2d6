/*
 * Returns the current wall-clock epoch milliseconds, reading a fresh Date on each call.
 */
package com.stripe.stripeterminal.dagger

import java.util.Date

internal object EpochMillisProvider : () -> Long {
    override fun invoke(): Long = Date().time
}
