package app.fetch

import android.app.job.JobInfo
import android.content.Context
import android.os.Looper
import app.dispatch2.DispatchRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FetchConfigStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs the loader as the library starts it: the context as argument, the callback as target. */
    private fun load(): List<FetchConfig> {
        val loaded = mutableListOf<FetchConfig>()
        var calls = 0
        val callback = TaskListCallback { tasks ->
            calls++
            tasks.forEach { loaded += (it as FetchTask).config }
        }
        DispatchRunnable(7, context, callback, false).run()
        assertEquals("handed over on the main thread", 0, calls)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
        return loaded
    }

    @Test
    fun eachStoredKeyIsReadBackIntoItsOwnField() {
        context.getSharedPreferences("TSBackgroundFetch", 0).edit()
            .putStringSet("tasks", setOf("sync")).commit()
        context.getSharedPreferences("TSBackgroundFetch:sync", 0).edit()
            .putString("taskId", "sync")
            .putBoolean("isFetchTask", true)
            .putInt("minimumFetchInterval", 30)
            .putBoolean("stopOnTerminate", false)
            .putInt("requiredNetworkType", JobInfo.NETWORK_TYPE_UNMETERED)
            .putBoolean("requiresBatteryNotLow", true)
            .putBoolean("requiresCharging", true)
            .putBoolean("requiresDeviceIdle", true)
            .putBoolean("requiresStorageNotLow", true)
            .putBoolean("startOnBoot", true)
            .putString("jobService", "com.example.FetchJob")
            .putBoolean("forceAlarmManager", true)
            .putBoolean("periodic", true)
            .putLong("delay", 5000L)
            .commit()
        val config = load().single()
        assertEquals("sync", config.taskId)
        assertTrue(config.isFetchTask)
        assertEquals(30, config.minimumFetchInterval)
        assertFalse(config.stopOnTerminate)
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, config.requiredNetworkType)
        assertTrue(config.requiresBatteryNotLow && config.requiresCharging)
        assertTrue(config.requiresDeviceIdle && config.requiresStorageNotLow)
        assertTrue(config.startOnBoot)
        assertEquals("com.example.FetchJob", config.jobService)
        assertTrue(config.forceAlarmManager)
        assertTrue(config.periodic)
        assertEquals(5000L, config.delay)
    }

    @Test
    fun absentOrInvalidValuesKeepTheDefaults() {
        context.getSharedPreferences("TSBackgroundFetch", 0).edit()
            .putStringSet("tasks", setOf("bare")).commit()
        context.getSharedPreferences("TSBackgroundFetch:bare", 0).edit()
            .putInt("minimumFetchInterval", 0)
            .putInt("requiredNetworkType", 42)
            .commit()
        val config = load().single()
        assertNull(config.taskId)
        assertEquals(15, config.minimumFetchInterval)
        assertEquals(JobInfo.NETWORK_TYPE_NONE, config.requiredNetworkType)
        assertTrue(config.stopOnTerminate)
        assertFalse(config.startOnBoot || config.periodic || config.forceAlarmManager || config.isFetchTask)
        assertEquals(-1L, config.delay)
        assertNull(config.jobService)
    }

    @Test
    fun noStoredTasksStillAnswersWithAnEmptyList() {
        assertTrue(load().isEmpty())
    }
}
