/*
 * Runs a block once, after a delay, on the environment's background dispatcher. It then reports
 * through optional callbacks. A block failure goes to onError unwrapped and is then marked as
 * handled, so it is not reported twice. Other failures are wrapped in TaskExecutionException. The
 * launched Job is kept so that cancel can stop it.
 */
package com.s.scheduler

import com.s.errors.HandledTaskException
import com.s.errors.TaskExecutionException
import com.s.tasks.ScheduledTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CoroutineScheduledTask<R>(
    private val delayMillis: Long,
    private val environment: SchedulerEnvironment
) : ScheduledTask<R> {
    private var job: Job? = null

    override fun execute(
        block: () -> R,
        onSuccess: ((R) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ) {
        job = environment.launchScope().launch {
            try {
                // Both the delay and the block run on the background dispatcher. onSuccess runs
                // afterwards, in the launch scope's context.
                val result = withContext(environment.dispatcherScope().backgroundDispatcher()) {
                    delay(delayMillis)
                    try {
                        block()
                    } catch (e: Exception) {
                        // This onError call runs on the background dispatcher, not in the launch
                        // context.
                        onError?.invoke(e)
                        // Already reported above; the outer handler ignores it.
                        throw HandledTaskException()
                    }
                }
                onSuccess?.invoke(result)
            } catch (e: Exception) {
                // Cancellation, including cancel during the delay, ends with no callback.
                if (e is HandledTaskException || e is CancellationException) {
                    return@launch
                }
                onError?.invoke(TaskExecutionException(e))
            } finally {
                // Runs on every outcome, so cancel after completion finds no job.
                job = null
            }
        }
    }

    override fun cancel() {
        // The environment is asked to reset its scope even when no job is running.
        job?.cancel()
        environment.resetScope()
    }
}
