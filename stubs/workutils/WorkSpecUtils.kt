// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package workutils

import androidx.work.impl.model.WorkSpec

object WorkSpecUtils {
    /**
     * The id a work spec's system rows are kept under. WorkManager 2.7, the served version, has one
     * generation per spec, so it is the spec's id.
     */
    @JvmStatic
    fun generationalId(spec: WorkSpec): String = spec.id
}
