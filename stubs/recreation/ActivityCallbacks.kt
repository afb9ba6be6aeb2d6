// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package recreation

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The lifecycle callbacks that watch an activity being recreated; activity is the one it watches. */
open class ActivityCallbacks(@JvmField var activity: Any?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
