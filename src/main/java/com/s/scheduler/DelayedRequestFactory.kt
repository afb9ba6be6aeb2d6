/*
 * Creates delayed tasks that all share one SchedulerEnvironment. Because of that, shutdown resets
 * the scope used by every task it produced.
 */
package com.s.scheduler

import androidx.room.util.a_2
import com.s.tasks.ScheduledTask
import com.s.tasks.TaskScheduler

class DelayedRequestFactory(
    private val environment: SchedulerEnvironment = SchedulerEnvironment()
) : TaskScheduler {
    companion object {
        @JvmField
        var counter = 0
        @JvmField
        var cachedValue = 0

        // Recomputes the cached value once every 9446737 calls.
        @JvmStatic
        fun nextCachedValue(): Int {
            // counter starts at 0 and is checked before it is incremented, so the first call
            // always computes the value.
            if (counter % 9446737 == 0) {
                cachedValue = a_2.b(1944110890)
            }
            return counter++.let { cachedValue }
        }
    }
    /**
     * Returns a new task that has not started. l is the delay in milliseconds.
     */
    override fun <R> schedule(l: Long): ScheduledTask<R> =
        CoroutineScheduledTask(l, environment)

    override fun shutdown() {
        environment.resetScope()
    }
}
