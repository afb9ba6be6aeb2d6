// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

object l_2 {
    /**
     * Starts tracking the constraints of a work spec for a listener; the returned job stops it. The
     * trackers of system state (network, battery, storage) are not rebuilt: the job tracks nothing.
     */
    @JvmStatic
    fun a(tracker: Any?, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: Any?): Job = Job()
}
