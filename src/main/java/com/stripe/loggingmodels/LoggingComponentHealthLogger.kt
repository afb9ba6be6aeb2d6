package com.stripe.loggingmodels

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration

/** Records each timed component's result and duration in [logger]; a timer ends once. */
class LoggingComponentHealthLogger(
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val clock: () -> Long = System::currentTimeMillis,
) : ComponentHealthLogger {
    override fun <T> startTimer(component: Class<T>, scope: T, timeout: Duration, tags: Any?): ComponentHealthLogger.Timer {
        val start = clock()
        return object : ComponentHealthLogger.Timer {
            private var ended = false

            override fun end(result: ComponentHealthResultCodes) {
                if (ended) return
                ended = true
                val elapsed = clock() - start
                logger.i(
                    "component_health",
                    "component" to component.simpleName,
                    "scope" to scope,
                    "result" to result,
                    "duration_ms" to elapsed,
                    "over_timeout" to (elapsed > timeout.inWholeMilliseconds),
                    "tags" to tags,
                )
            }
        }
    }
}
