// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package recreation

import android.os.IBinder
import java.lang.reflect.Method

/** The platform's hidden performStopActivity methods. */
object ActivityRecreator {
    private val activityThread: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    private fun find(vararg types: Class<*>): Method? = try {
        activityThread?.getDeclaredMethod("performStopActivity", *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    @JvmField
    val performStopActivity3: Method? = find(IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    /** Thrown for where the platform has neither form. */
    val performStopActivity2: Method
        get() = find(IBinder::class.java, Boolean::class.javaPrimitiveType!!)
            ?: throw NoSuchMethodException("ActivityThread.performStopActivity")
}
