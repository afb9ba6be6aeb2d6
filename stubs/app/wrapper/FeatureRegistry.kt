// Stand-in for androidx.webkit's feature entry for array-buffer web messages (webkit 1.6+; the served
// webkit 1.4.0 has no such entry); see README.md.
package app.wrapper

import androidx.webkit.internal.WebViewGlueCommunicator
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

object FeatureRegistry {
    @JvmField
    val messageArrayBuffer = Feature("WEB_MESSAGE_ARRAY_BUFFER")

    class Feature(private val name: String) {
        /** Whether the installed WebView lists this feature. */
        fun isSupported(): Boolean =
            BoundaryInterfaceReflectionUtil.containsFeature(WebViewGlueCommunicator.getFactory().webViewFeatures, name)
    }
}
