// Stand-in for datatransport's runtime logger under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package logs

import android.util.Log

object Logging {
    @JvmStatic
    fun error(tag: String, message: String, e: Throwable?) {
        Log.e("TRuntime.$tag", message, e)
    }

    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable("TRuntime.$tag", Log.DEBUG)) Log.d("TRuntime.$tag", String.format(format, arg))
    }
}
