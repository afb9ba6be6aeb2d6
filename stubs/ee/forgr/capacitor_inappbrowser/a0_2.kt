// Stand-in for the in-app browser plugin's internals under their R8 names (no registry serves them so); see README.md.
package ee.forgr.capacitor_inappbrowser

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebView
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The in-app browser's dialog: its web view, options, worker and main-thread handler, downloads. */
open class a0_2(context: Context, @JvmField val c: Options) : Dialog(context) {
    /** The options the dialog was opened with; u is the toolbar colour. */
    class Options(@JvmField val u: String?)

    @JvmField var a: WebView? = null
    /** The file chooser's pending callback and the camera capture's target. */
    @JvmField var D: android.webkit.ValueCallback<Array<android.net.Uri>>? = null
    @JvmField var H: android.net.Uri? = null
    /** What the dialog holds until its page is gone; released when no page is left to run a script in. */
    @JvmField var A: app.fetch.Releasable? = null
    @JvmField val n: Executor = Executors.newSingleThreadExecutor()
    @JvmField val o = Handler(Looper.getMainLooper())
    val downloads = mutableListOf<File>()
    var lastError: String? = null
        private set

    /** Whether the app runs in night mode. */
    fun B(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The file a download of this name is written to. */
    fun r(fileName: String): File = File(File(context.cacheDir, "downloads").apply { mkdirs() }, fileName)

    /** A finished download. */
    open fun H(mimeType: String?, file: File, sourceUrl: String?) {
        downloads += file
    }

    open fun b0(message: String, error: Exception?, a: Any?, b: Any?, c: Any?) {
        lastError = message + (error?.message?.let { ": $it" } ?: "")
        Log.e("InAppBrowser", message, error)
    }

    companion object {
        /** Whether a colour is dark (luminance below one half). */
        @JvmStatic
        fun A(color: Int): Boolean =
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5

        /** The JSON payload of a page message; a blank one fails with the given message. */
        @JvmStatic
        fun g(dialog: a0_2, payload: String?, missing: String): JSONObject {
            if (payload.isNullOrBlank()) throw IOException(missing)
            return JSONObject(payload)
        }

        /** A file name with no path separators or characters a file system refuses. */
        @JvmStatic
        fun T(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_").ifBlank { "download" }

        /** The given MIME type, else the one the file name's extension names. */
        @JvmStatic
        fun D(mimeType: String?, fileName: String): String =
            mimeType?.takeIf { it.isNotBlank() }
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
                ?: "application/octet-stream"
    }
}
