package com.stripe.logging.terminal.log

/**
 * A logger for one class: a message with optional "key" to value tags. [T] and [R] name the trace
 * and trace-result types of the logs it belongs to.
 */
interface SimpleLogger<T, R> {
    fun d(message: String, vararg tags: Pair<String, Any?>)

    fun i(message: String, vararg tags: Pair<String, Any?>)

    fun w(message: String, vararg tags: Pair<String, Any?>)

    fun e(message: String, vararg tags: Pair<String, Any?>)

    fun e(message: String, error: Throwable)
}
