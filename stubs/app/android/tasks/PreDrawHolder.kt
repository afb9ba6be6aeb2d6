// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.android.tasks

import android.view.View

/** A view whose next draw waits for a pending action. */
class PreDrawHolder(@JvmField val view: View) {
    @JvmField var drawPending = false
    @JvmField var pendingAction: Runnable? = null
    /** Set while the splash screen is kept on screen, or an exit animation is still to run. */
    @JvmField var waiting = false
    @JvmField var pending = false
}
