package com.stripe.core.stripeterminal.log

import android.util.Log

/** The platform log. */
object AndroidLog {
    fun e(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
