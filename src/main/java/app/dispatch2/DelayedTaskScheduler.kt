/*
 * Runs a 90-minute timeout for each StartStopToken: scheduleTimeout stores a kind-0
 * PostedTokenRunnable under the lock and posts it delayed on the Handler held by
 * runnableScheduler, and cancelTimeout removes it and unposts it; when it fires, the token's work
 * is stopped through launcher.
 */
package app.dispatch2

import android.os.Handler
import app.wrapper.DelegateHolder
import androidx.work.impl.StartStopToken
import app.work.WorkLauncher
import java.util.concurrent.TimeUnit

class DelayedTaskScheduler(
    val runnableScheduler: DelegateHolder,
    val launcher: WorkLauncher
) {
    val runnables = mutableMapOf<StartStopToken, Runnable>()
    val lock = Any()
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    fun cancelTimeout(token: StartStopToken) {
        val pendingRunnable = synchronized(lock) {
            runnables.remove(token)
        }
        // Null means no timeout is stored for this token, so nothing is unposted.
        if (pendingRunnable != null) {
            runnableScheduler.delegate.let { it as Handler }
                .removeCallbacks(pendingRunnable)
        }
    }

    fun scheduleTimeout(token: StartStopToken) {
        val runnable = PostedTokenRunnable(0, this, token)
        synchronized(lock) {
            runnables.put(token, runnable)
        }
        runnableScheduler.delegate.let { it as Handler }
            .postDelayed(runnable, timeoutMillis)
    }
}
