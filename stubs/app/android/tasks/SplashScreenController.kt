// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.android.tasks

import android.content.Context
import android.view.View

/** The splash screen shown over an activity: whether it shows or is going away, and its views. */
class SplashScreenController(@JvmField val context: Context, @JvmField val splashView: View) {
    @JvmField var visible = false
    @JvmField var hiding = false
    @JvmField var overlayView: View? = null
}
