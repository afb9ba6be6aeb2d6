package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.sqldelight.DbOutcome

/** Where log records are stored. */
enum class LoggingFramework { SQLITE_KMP }

/** The kind of log record that was dropped. */
enum class ProtobufType { PROXY_SPAN, OBSERVABILITY_DATA, PROXY_EVENT, LOG_EVENT }

/** Why log records were dropped. */
enum class DropReason { CORRUPT_FILE, DB_ERROR }

fun DbOutcome.Failure.dropReason(): DropReason = when (this) {
    is DbOutcome.Failure.CorruptFile -> DropReason.CORRUPT_FILE
    is DbOutcome.Failure.Other -> DropReason.DB_ERROR
}

/** Watches the logging system itself: records that could not be stored or sent. */
interface MonitorLogSystem {
    fun onException(framework: LoggingFramework, reason: DropReason, protobufType: ProtobufType, errorMessage: String)
}

/** Counts the drops by framework, record type and reason, and writes each to the log. */
class CountingMonitorLogSystem(private val logWriter: LogWriter) : MonitorLogSystem {
    private val counts = mutableMapOf<Triple<LoggingFramework, ProtobufType, DropReason>, Int>()

    @Synchronized
    override fun onException(framework: LoggingFramework, reason: DropReason, protobufType: ProtobufType, errorMessage: String) {
        val key = Triple(framework, protobufType, reason)
        val count = (counts[key] ?: 0) + 1
        counts[key] = count
        logWriter.i("MonitorLogSystem", "$framework $protobufType dropped ($reason, $count so far): $errorMessage")
    }

    @Synchronized
    fun dropCount(framework: LoggingFramework, protobufType: ProtobufType, reason: DropReason): Int =
        counts[Triple(framework, protobufType, reason)] ?: 0
}
