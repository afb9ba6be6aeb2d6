// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.work

import androidx.work.impl.StartStopToken

/** Starts and stops work specs; a stop names the token of the start and a reason. */
open class WorkLauncher {
    val stopped = mutableListOf<Pair<StartStopToken, Int>>()

    open fun stopWork(token: StartStopToken, reason: Int) {
        synchronized(stopped) { stopped += token to reason }
    }
}
