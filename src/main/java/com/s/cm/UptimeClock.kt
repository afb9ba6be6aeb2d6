package com.s.cm

import android.os.SystemClock

/** The device's uptime clock, which the card-response flow samples. */
object UptimeClock {
    @JvmStatic
    fun isAvailable(): Boolean = SystemClock.uptimeMillis() > 0
}
