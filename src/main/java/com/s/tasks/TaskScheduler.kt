package com.s.tasks

/** Makes delayed jobs ([schedule]) and stops all of them ([shutdown]). */
interface TaskScheduler {
    fun <R> schedule(l: Long): ScheduledTask<R>

    fun shutdown()
}
