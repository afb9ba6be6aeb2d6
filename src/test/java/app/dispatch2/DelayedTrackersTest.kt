package app.dispatch2

import android.os.Handler
import android.os.Looper
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkSpec
import app.work.WorkLauncher
import app.workspec.WorkSpecId
import app.wrapper.DelegateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DelayedTrackersTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun aStartThatIsNotStoppedWithinNinetyMinutesIsStoppedWithReasonThree() {
        val launcher = WorkLauncher()
        // Kind 20 is the main-thread Handler that WorkManager schedules its runnables on.
        val scheduler = DelayedTaskScheduler(DelegateHolder(20), launcher)
        assertTrue(scheduler.runnableScheduler.delegate is Handler)
        val late = StartStopToken(WorkSpecId("late"))
        val done = StartStopToken(WorkSpecId("done"))
        scheduler.scheduleTimeout(late)
        scheduler.scheduleTimeout(done)
        scheduler.cancelTimeout(done)
        looper.idleFor(Duration.ofMinutes(89))
        assertTrue(launcher.stopped.isEmpty())
        looper.idleFor(Duration.ofMinutes(1))
        assertEquals(listOf(late to 3), launcher.stopped)
        // A cancel after the timeout fired, or of an unknown token, changes nothing.
        scheduler.cancelTimeout(late)
        scheduler.cancelTimeout(StartStopToken(WorkSpecId("never")))
        assertEquals(listOf(late to 3), scheduler.launcher.stopped)
    }

    @Test
    fun delayedWorkIsHandedToTheStoreWhenItsRunnableRuns() {
        val scheduled = mutableListOf<WorkSpec>()
        val tracker = DelayedWorkTracker({ scheduled += it }, DelegateHolder(20), null)
        assertEquals("WM-DelayedWorkTracker", DelayedWorkTracker.TAG)
        val spec = WorkSpec("spec-1", "com.example.SyncWorker")
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(0, tracker, spec), 1_000)
        looper.idleFor(Duration.ofMillis(999))
        assertTrue(scheduled.isEmpty())
        looper.idleFor(Duration.ofMillis(1))
        assertSame(spec, scheduled.single())
    }
}
