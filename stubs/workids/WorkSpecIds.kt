// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package workids

import androidx.work.impl.model.WorkSpec
import app.workspec.WorkSpecId

object WorkSpecIds {
    /** The id of a work spec with its generation (WorkManager 2.7 has one generation, 0). */
    @JvmStatic
    fun of(spec: WorkSpec): WorkSpecId = WorkSpecId(spec.id)
}
