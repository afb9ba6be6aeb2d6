package com.stripe.loggingmodels

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration

/** Times the work of an SDK component and records how it ended. */
interface ComponentHealthLogger {
    /**
     * Starts timing [scope] of [component]; null when the component is not timed. [timeout] is the
     * time after which the work counts as late, [tags] extra data for the record.
     */
    fun <T> startTimer(component: Class<T>, scope: T, timeout: Duration, tags: Any?): Timer?

    interface Timer {
        fun end(result: ComponentHealthResultCodes)
    }
}
