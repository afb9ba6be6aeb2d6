// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.core.splashscreen

import android.view.View

/** Gives the splash screen's view. */
class h_2(private val view: View) {
    fun b(): View = view
}
