// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package tracking

import android.content.Context
import androidx.work.impl.model.WorkSpec
import app.workspec.WorkSpecId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** Tracks the constraints of the work specs that run in the foreground: one job per tracked spec. */
open class TaskController(
    @JvmField val context: Context?,
    @JvmField val workManager: WorkManager,
    @JvmField val config: Config,
) {
    @JvmField val lock = Any()
    @JvmField val workSpecs: MutableMap<WorkSpecId, WorkSpec> = LinkedHashMap()
    @JvmField val jobs: MutableMap<WorkSpecId, Job> = LinkedHashMap()

    class Config(@JvmField val dispatcher: CoroutineDispatcher)

    class WorkManager(@JvmField val processor: Processor)

    /** The running work, by work spec id, under its lock. */
    open class Processor {
        @JvmField val lock = Any()
        @JvmField val running: MutableMap<String, Running> = LinkedHashMap()

        fun runningWork(id: String): Running? = running[id]
    }

    class Running(@JvmField val workSpec: WorkSpec)
}
