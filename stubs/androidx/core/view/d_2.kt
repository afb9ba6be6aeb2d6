// Stand-in for androidx.core's ContentInfoCompat compat builder (R8 name d_2; private in core); see README.md.
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/** Builds a ContentInfoCompat from [clip] and its [source]. */
class d_2 : c_2 {
    @JvmField var clip: ClipData? = null
    @JvmField var source = 0
    private var flags = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build()

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setFlags(flags: Int) {
        this.flags = flags
    }

    override fun setExtras(bundle: Bundle?) {
        extras = bundle
    }
}
