/*
 * Runs one of many unrelated small jobs chosen by the kind code, so a single Runnable type can be
 * posted to handlers, executors or views. target and argument are untyped, and each branch casts
 * them to what it needs, so a wrong pairing fails with ClassCastException only when the runnable
 * runs. Kinds 7 and 6 work as a pair: kind 7 reads saved fetch tasks from shared preferences and
 * posts a kind 6 runnable holding itself and the list, and kind 6 then hands the list to kind 7's
 * target callback. The swipe-settling branch reposts the same instance each animation frame until
 * settling ends, and dismiss is the only mutable field.
 */
package app.dispatch2

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.concurrent.futures.g_2
import androidx.room.U_2
import androidx.customview.widget.ViewDragHelper
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.impl.constraints.l_2
import app.fetch.FetchConfig
import app.fetch.FetchTask
import app.fetch.TaskListCallback
import app.wrapper.DelegateHolder
import ee.forgr.capacitor_inappbrowser.a0_2
import recreation.ActivityCallbacks
import recreation.ActivityRecreator
import tracking.TaskController
import fonts.FontDelegate
import androidx.work.impl.model.WorkSpec
import consumer.ValueConsumer
import future.PendingFuture
import com.google.android.material.behavior.SwipeDismissBehavior
import com.transistorsoft.tsbackgroundfetch.a_2
import com.transistorsoft.tsbackgroundfetch.b_2
import kotlinx.coroutines.CancellableContinuation
import workids.WorkSpecIds
import java.lang.reflect.Method
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * kind picks the branch in run(); target and argument are fixed at construction and read only
 * there, and their meaning depends on the kind.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Takes argument before target and forwards them in the primary order, so callers of this form
     * pass the two swapped relative to the primary constructor; flag is not kept.
     */
    constructor(kind: Int, argument: Any?, target: Any?, flag: Boolean) :
            this(kind, target, argument)

    /** Whether the swipe-settling branch tells the behavior's listener once the view has settled. */
    private var dismiss = false

    /**
     * This always builds kind 13, which runs the else branch; flag says whether the view was dismissed.
     */
    constructor(target: SwipeDismissBehavior<*>, argument: View, flag: Boolean) :
            this(13, target, argument) {
        dismiss = flag
    }

    /**
     * Each call runs exactly one branch; any kind outside 0 to 12 falls to the swipe-settling
     * branch and casts target to SwipeDismissBehavior.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val workSpec = argument as WorkSpec
                Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + workSpec.id)
                (target as DelayedWorkTracker).store.schedule(workSpec)
            }

            // target may be null, in which case the callbacks' activity is cleared.
            1 -> (argument as ActivityCallbacks).activity = target
            2 -> (argument as Application).unregisterActivityLifecycleCallbacks(target as ActivityCallbacks)
            3 -> {
                // Prefer the four-argument performStopActivity variant when it exists.
                val performStopActivity3: Method? = try {
                    // Reading the cached method can itself throw: a plain "Unable to stop"
                    // RuntimeException propagates, other runtime exceptions end the branch
                    // silently, and any other throwable is logged before returning.
                    ActivityRecreator.performStopActivity3
                } catch (e: RuntimeException) {
                    rethrowIfUnableToStop(e)
                    return
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                    return
                }

                try {
                    if (performStopActivity3 != null) {
                        // Reflective invoke wraps exceptions thrown inside the called method in
                        // InvocationTargetException, which is not a RuntimeException, so those
                        // reach the logging catch; the RuntimeException catch sees failures of the
                        // call itself, such as IllegalArgumentException, which the exact-class
                        // check never rethrows.
                        performStopActivity3.invoke(
                            argument,
                            target,
                            false,
                            "AppCompat recreation"
                        )
                    } else {
                        // Falls back to the three-argument form with the same receiver, target and
                        // false.
                        ActivityRecreator.performStopActivity2
                            .invoke(argument, target, false)
                    }
                } catch (e: RuntimeException) {
                    rethrowIfUnableToStop(e)
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }

            4 -> {
                val controller = target as TaskController
                val processor = controller.workManager.processor
                val workName = argument as String
                // If no work named workName is running, workSpec is null and nothing is tracked.
                val workSpec: WorkSpec? = synchronized(processor.lock) {
                    processor.runningWork(workName)?.workSpec
                }
                // Work whose constraints equal Constraints.NONE is skipped, so only constrained
                // work gets a job.
                if (workSpec != null && Constraints.NONE != workSpec.constraints) {
                    // Both maps are written under the controller's lock with the same WorkSpecIds
                    // key, so readers holding that lock never see the spec without its job; a
                    // repeat call for the same work replaces both entries.
                    synchronized(controller.lock) {
                        controller.workSpecs[WorkSpecIds.of(workSpec)] =
                            workSpec
                        val mutableJob = l_2.a(
                            controller.context,
                            workSpec,
                            controller.config.dispatcher,
                            controller
                        )
                        controller.jobs[WorkSpecIds.of(workSpec)] = mutableJob
                    }
                }
            }

            5 -> (target as a_2).e(argument as Context)
            6 -> {
                // target is the kind 7 runnable that posted this one, so the callback is that
                // runnable's own target; kind 7 must therefore be built with a TaskListCallback as
                // target.
                val taskCallback = (target as DispatchRunnable).target as TaskListCallback
                val loadedTasks = argument as ArrayList<FetchTask>
                taskCallback.onTasksLoaded(loadedTasks)
            }

            7 -> {
                // Rebuild the stored tasks from preferences, then hand them over on the UI handler.
                val tasksList = ArrayList<FetchTask>()
                val context = argument as Context
                val prefs = context.getSharedPreferences("TSBackgroundFetch", 0)
                // A missing set yields the empty default, so no tasks load and an empty list is
                // still posted.
                val taskIds = prefs.getStringSet("tasks", HashSet())
                taskIds?.let { ids ->
                    ids.forEach { taskId ->
                        val config  = FetchConfig()
                        // Each id in the shared set names its own preferences file,
                        // "TSBackgroundFetch:" followed by the id.
                        val taskPrefs = context.getSharedPreferences(
                            "TSBackgroundFetch:$taskId",
                            0
                        )
                        if (taskPrefs.contains("taskId")) {
                            config.taskId = taskPrefs.getString("taskId", taskId)
                        }
                        if (taskPrefs.contains("isFetchTask")) {
                            config.isFetchTask =  taskPrefs.getBoolean(
                                "isFetchTask",
                                config.isFetchTask
                            )
                        }
                        if (taskPrefs.contains("minimumFetchInterval")) {
                            val minimumFetchInterval = taskPrefs.getInt(
                                "minimumFetchInterval",
                                config.minimumFetchInterval
                            )
                            // Stored intervals below 1 are dropped, so a saved 0 leaves the
                            // default interval in place.
                            if (minimumFetchInterval >= 1) {
                                config.minimumFetchInterval = minimumFetchInterval
                            }
                        }
                        if (taskPrefs.contains("stopOnTerminate")) {
                            config.stopOnTerminate = taskPrefs.getBoolean(
                                "stopOnTerminate",
                                config.stopOnTerminate
                            )
                        }
                        if (taskPrefs.contains("requiredNetworkType")) {
                            config.setRequiredNetworkType(
                                taskPrefs.getInt(
                                    "requiredNetworkType",
                                    config.requiredNetworkType
                                )
                            )
                        }
                        if (taskPrefs.contains("requiresBatteryNotLow")) {
                            config.requiresBatteryNotLow = taskPrefs.getBoolean(
                                "requiresBatteryNotLow",
                                config.requiresBatteryNotLow
                            )
                        }
                        if (taskPrefs.contains("requiresCharging")) {
                            config.requiresCharging = taskPrefs.getBoolean(
                                "requiresCharging",
                                config.requiresCharging
                            )
                        }
                        if (taskPrefs.contains("requiresDeviceIdle")) {
                            config.requiresDeviceIdle = taskPrefs.getBoolean(
                                "requiresDeviceIdle",
                                config.requiresDeviceIdle
                            )
                        }
                        if (taskPrefs.contains("requiresStorageNotLow")) {
                            config.requiresStorageNotLow = taskPrefs.getBoolean(
                                "requiresStorageNotLow",
                                config.requiresStorageNotLow
                            )
                        }
                        if (taskPrefs.contains("startOnBoot")) {
                            config.startOnBoot = taskPrefs.getBoolean(
                                "startOnBoot",
                                config.startOnBoot
                            )
                        }
                        if (taskPrefs.contains("jobService")) {
                            config.jobService = taskPrefs.getString(
                                "jobService",
                                null
                            )
                        }
                        if (taskPrefs.contains("forceAlarmManager")) {
                            config.forceAlarmManager = taskPrefs.getBoolean(
                                "forceAlarmManager",
                                config.forceAlarmManager
                            )
                        }
                        if (taskPrefs.contains("periodic")) {
                            config.periodic = taskPrefs.getBoolean(
                                "periodic",
                                config.periodic
                            )
                        }
                        if (taskPrefs.contains("delay")) {
                            config.delay = taskPrefs.getLong(
                                "delay",
                                config.delay
                            )
                        }
                        tasksList.add(FetchTask(config ))
                    }
                }
                // Passes this as target so kind 6 can reach this runnable's callback; the list is
                // complete before posting and is not touched afterwards.
                b_2.f().post(DispatchRunnable(
                    6,
                    this,
                    tasksList
                ))
            }

            8 -> {
                // A null delegate skips the call; target must be the Typeface to apply.
                val holder = argument as DelegateHolder
                (holder.delegate as FontDelegate?)?.applyTypeface(target as Typeface)
            }
            // Hands target, possibly null, to the consumer.
            9 -> (argument as ValueConsumer<Any?>).accept(target)

            10 -> {
                val future: Future<*> = argument as PendingFuture
                val continuation = target as CancellableContinuation<Any?>
                // A cancelled future cancels the continuation instead of being read, because
                // reading a cancelled Future throws CancellationException.
                if (future.isCancelled) {
                    continuation.cancel()
                } else {
                    try {
                        // Blocks until the future completes, then resumes the continuation with
                        // its value.
                        continuation.resumeWith(Result.success<Any?>(g_2.getUninterruptibly(future)))
                    } catch (cause: ExecutionException) {
                        // The continuation fails with the exception's cause, not the
                        // ExecutionException wrapper; a wrapper with no cause makes run throw
                        // NullPointerException instead.
                        @Suppress("CAST_NEVER_SUCCEEDS") val throwable =
                            cause.cause ?: throw NullPointerException(null as String?)
                        continuation.resumeWith(Result.failure<Any?>(throwable))
                    }
                }
            }

            11 -> {
                // finally makes the a() call happen even if target's run throws, and that
                // exception still propagates afterwards; a() is called while holding d's monitor.
                try {
                    (target as Runnable).run()
                } finally {
                    val releasableGuard = argument as U_2
                    synchronized(releasableGuard.d) { releasableGuard.a() }
                }
            }

            12 -> {
                target as a0_2
                // evaluateJavascript returns Unit, which is never null, so the elvis reaches
                // A?.release() only when a is null; if both are null nothing happens.
                target.a?.evaluateJavascript(argument as String, null)
                    ?: target.A?.release()
            }
            else -> {
                // Keep re-posting while the drag helper is still settling.
                val behavior = target as SwipeDismissBehavior<*>
                val dragHelper = viewDragHelperField.get(behavior) as ViewDragHelper?
                // This runnable re-posts itself for each animation frame and stops once the helper
                // is gone or has finished settling; a dismissed view is then reported to the listener.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    (argument as View).postOnAnimation(this)
                } else if (dismiss) {
                    // With no listener set, the dismissal goes unreported.
                    behavior.listener?.onDismiss(argument as View)
                }
            }
        }
    }

    /**
     * Rethrows only when the class is exactly RuntimeException and the message starts with "Unable
     * to stop"; for example IllegalStateException("Unable to stop x") or
     * RuntimeException("Failed") return normally and are dropped by the caller.
     */
    private fun rethrowIfUnableToStop(error: RuntimeException) {
        if (error::class.java == RuntimeException::class.java && error.message?.startsWith("Unable to stop") == true) {
            throw error
        }
    }

    private companion object {
        /** The behavior's private drag helper, looked up once rather than on every frame. */
        val viewDragHelperField by lazy {
            // getDeclaredField throws NoSuchFieldException on first use if the field is absent;
            // the default synchronized lazy caches only a successful value, so a later access
            // tries again.
            SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }
        }
    }
}
