// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.deferred

import app.android.tasks.PreDrawListener
import app.android.tasks.SplashScreenController
import app.splash.SplashExitListener
import app.support.ValueHolder

/** Kind 4: the splash screen's show time is over, it starts hiding. Kind 10: the splash screen exits. */
class DeferredRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> ((target as PreDrawListener).owner as SplashScreenController).hiding = true
            10 -> (arg as SplashExitListener).onSplashScreenExit(target as ValueHolder)
        }
    }
}
