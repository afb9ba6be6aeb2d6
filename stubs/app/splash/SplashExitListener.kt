// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.splash

import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreenViewProvider
import app.support.ValueHolder

/** Told when the splash screen exits: its view leaves the window. */
class SplashExitListener(private val kind: Int, private val controller: Any?, private val activity: Any?) {
    fun onSplashScreenExit(provider: ValueHolder) {
        val view = (provider.value as SplashScreenViewProvider).view
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
