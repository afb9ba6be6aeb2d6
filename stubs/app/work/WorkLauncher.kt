// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.work

import androidx.work.impl.i_2

/** Starts and stops work specs; a stop names the token of the start and a reason. */
open class WorkLauncher {
    val stopped = mutableListOf<Pair<i_2, Int>>()

    open fun stopWork(token: i_2, reason: Int) {
        synchronized(stopped) { stopped += token to reason }
    }
}
