// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.concurrent

import android.os.StrictMode

/** What a thread factory applies to the thread before running a task. */
class PriorityRunnable(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
