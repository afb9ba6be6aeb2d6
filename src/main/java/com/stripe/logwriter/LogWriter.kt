package com.stripe.logwriter

import android.util.Log

/** Plain tagged log lines, for parts that log before any SDK logger exists. */
interface LogWriter {
    fun i(tag: String, message: String)

    fun e(tag: String, message: String, error: Throwable)
}

/** Writes to the device log. */
object AndroidLogWriter : LogWriter {
    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun e(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
