// Stand-in for the R8-named completion lambda of kotlinx-coroutines-play-services (not a member of the served library); see README.md.
@file:JvmName("TasksKt")
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/** Completes [deferred] the way [task] ended: with its exception, cancelled, or with its result. */
fun b(deferred: CompletableDeferred<Any?>, task: Task<*>) {
    val e = task.exception
    when {
        e != null -> deferred.completeExceptionally(e)
        task.isCanceled -> deferred.cancel()
        else -> deferred.complete(task.result)
    }
}
