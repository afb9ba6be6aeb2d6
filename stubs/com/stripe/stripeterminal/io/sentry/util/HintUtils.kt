// Stand-in for the payment SDK's relocated Sentry hint helpers (no registry serves the relocated package); see README.md.
package com.stripe.stripeterminal.io.sentry.util

import com.stripe.stripeterminal.io.sentry.ILogger

object HintUtils {
    /** Called when a hint is not of the expected type. */
    fun interface SentryHintFallback {
        fun accept(hint: Any?, expected: Class<*>)
    }

    /** Takes a hint that may be absent. */
    fun interface SentryNullableConsumer {
        fun accept(hint: Any?)
    }

    /** Logs that [hint] is not a [expected]. */
    @JvmStatic
    fun d(logger: ILogger, hint: Any?, expected: Class<*>) {
        logger.log("${hint?.javaClass?.canonicalName} is not ${expected.canonicalName}")
    }

    /** Hands the consumer no hint, since [hint] is not of the expected type. */
    @JvmStatic
    fun c(consumer: SentryNullableConsumer, hint: Any?, expected: Class<*>) {
        consumer.accept(null)
    }
}
