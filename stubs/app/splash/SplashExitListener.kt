// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.splash

import android.view.ViewGroup
import androidx.core.splashscreen.h_2
import app.support.ValueHolder

/** Told when the splash screen exits: its view leaves the window. */
class SplashExitListener(private val kind: Int, private val controller: Any?, private val activity: Any?) {
    fun onSplashScreenExit(provider: ValueHolder) {
        val view = (provider.value as h_2).b()
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
