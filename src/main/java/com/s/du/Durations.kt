package com.s.du

import kotlin.time.Duration

/** Duration's members under names Java can call (Kotlin mangles those of its value class). */
object Durations {
    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
}
