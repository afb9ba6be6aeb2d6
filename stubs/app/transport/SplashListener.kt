// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.transport

import app.splash.DecorViewHolder

/** Told when the splash screen is exiting. */
fun interface SplashListener {
    fun onFinished(holder: DecorViewHolder)
}
