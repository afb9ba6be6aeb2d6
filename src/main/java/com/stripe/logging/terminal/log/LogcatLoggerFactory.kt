package com.stripe.logging.terminal.log

import android.util.Log
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import kotlin.reflect.KClass

/** Writes each logger's lines to the device log under the class's simple name. */
object LogcatLoggerFactory : LoggerFactory() {
    override fun create(clazz: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        LogcatLogger(clazz.simpleName ?: "StripeTerminal")

    private class LogcatLogger(private val tag: String) : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
        override fun d(message: String, vararg tags: Pair<String, Any?>) {
            Log.d(tag, line(message, tags))
        }

        override fun i(message: String, vararg tags: Pair<String, Any?>) {
            Log.i(tag, line(message, tags))
        }

        override fun w(message: String, vararg tags: Pair<String, Any?>) {
            Log.w(tag, line(message, tags))
        }

        override fun e(message: String, vararg tags: Pair<String, Any?>) {
            Log.e(tag, line(message, tags))
        }

        override fun e(message: String, error: Throwable) {
            Log.e(tag, message, error)
        }

        private fun line(message: String, tags: Array<out Pair<String, Any?>>) =
            if (tags.isEmpty()) message else tags.joinToString(prefix = "$message ", separator = " ") { "${it.first}=${it.second}" }
    }
}
