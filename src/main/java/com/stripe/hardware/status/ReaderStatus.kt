package com.stripe.hardware.status

/**
 * What a reader reports about itself. A battery-only report carries the three battery entries in
 * [rawReaderData] besides the charging, level and USB values.
 */
data class ReaderInfo(
    val rawReaderData: Map<String, String>? = null,
    val isCharging: Boolean? = null,
    val batteryLevel: Float? = null,
    val isUsbConnected: Boolean? = null,
)

/** An error reported by the reader. */
class ReaderException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Why a reader connection failed. */
enum class ConnectFailureCause { UNKNOWN, TIMED_OUT, BLUETOOTH_ERROR, USB_ERROR }

/** Why a reader disconnected. */
enum class DisconnectCause { UNKNOWN, REQUESTED, POWERED_OFF, CONNECTION_LOST }

/** Why a reader rebooted. */
enum class RebootCause { UNKNOWN, REQUESTED, UPDATE, CRASH }

/** The battery state behind a low-battery warning. */
enum class ReaderBatteryStatus { CRITICAL, LOW, NOMINAL, UNKNOWN }

/** The reader tried to reboot, with or without success. */
data class ReaderRebootAttempt(val success: Boolean, val cause: RebootCause)
