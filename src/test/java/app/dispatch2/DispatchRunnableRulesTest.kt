package app.dispatch2

import android.view.View
import androidx.room.U_2
import com.google.android.material.behavior.SwipeDismissBehavior
import future.PendingFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** Robolectric, since a coroutine's failure looks for Android's Build class. */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableRulesTest {
    private class Pending(val future: CompletableFuture<Any?>) : PendingFuture, Future<Any?> by future

    private fun await(future: CompletableFuture<Any?>): Any? = runBlocking {
        suspendCancellableCoroutine { continuation -> DispatchRunnable(10, continuation, Pending(future)).run() }
    }

    @Test
    fun aFutureResumesTheWaiterWithItsValueItsCauseOrACancel() {
        assertEquals("done", await(CompletableFuture.completedFuture("done")))
        val cause = IOException("offline")
        try {
            await(CompletableFuture<Any?>().apply { completeExceptionally(cause) })
            fail()
        } catch (e: IOException) {
            // The cause itself, not the ExecutionException around it (coroutines may copy it).
            assertEquals("offline", e.message)
        }
        try {
            await(CompletableFuture<Any?>().apply { cancel(false) })
            fail()
        } catch (e: CancellationException) {
        }
    }

    @Test
    fun theGuardIsReleasedEvenWhenTheTaskFails() {
        var released = 0
        val guard = U_2 { released++ }
        DispatchRunnable(11, Runnable { }, guard).run()
        try {
            DispatchRunnable(11, Runnable { throw IllegalStateException("boom") }, guard).run()
            fail()
        } catch (e: IllegalStateException) {
        }
        assertEquals(2, released)
    }

    @Test
    fun aSettledSwipeTellsTheListenerOnlyWhenItDismissed() {
        val view = View(RuntimeEnvironment.getApplication())
        val dismissed = mutableListOf<View>()
        val behavior = SwipeDismissBehavior<View>()
        behavior.listener = object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) { dismissed += view }
            override fun onDragStateChanged(state: Int) {}
        }
        DispatchRunnable(behavior, view, false).run()
        DispatchRunnable(behavior, view, true).run()
        assertEquals(listOf(view), dismissed)
    }
}
