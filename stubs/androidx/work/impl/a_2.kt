// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl

import app.workspec.WorkSpecId

/** Told when a work spec has run: whether it needs to be rescheduled. */
interface a_2 {
    fun onExecuted(id: WorkSpecId, needsReschedule: Boolean)
}
