// Stand-in for the in-app browser plugin (its R8 accessors are not in any served build); see README.md.
package ee.forgr.capacitor_inappbrowser

import androidx.activity.result.ActivityResult
import com.getcapacitor.Plugin

/** The plugin; keeps the last activity result it was handed. */
open class InAppBrowserPlugin : Plugin() {
    var lastResult: ActivityResult? = null
        private set

    companion object {
        /** An activity started for the browser returned [result]. */
        @JvmStatic
        fun c(plugin: InAppBrowserPlugin, result: ActivityResult) {
            plugin.lastResult = result
        }
    }
}
