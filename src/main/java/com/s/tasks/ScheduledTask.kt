package com.s.tasks

/**
 * A job that runs once, after the delay it was scheduled with: [execute] starts it with its body
 * and what to call with the result or the failure; [cancel] drops it if it has not run yet.
 */
interface ScheduledTask<R> {
    fun execute(block: () -> R, onSuccess: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?)

    fun cancel()
}
