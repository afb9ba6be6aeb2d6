// Stand-in for androidx.core's ContentInfoCompat builder interface (R8 name c_2; private in core 1.7+,
// absent from the served core 1.6.0); see README.md.
package androidx.core.view

import android.net.Uri
import android.os.Bundle

interface c_2 {
    fun build(): ContentInfoCompat
    fun setLinkUri(uri: Uri?)
    fun setFlags(flags: Int)
    fun setExtras(bundle: Bundle?)
}
