// Stand-in for androidx.core's ContentInfoCompat compat builder (R8 name d_2; private in core); see README.md.
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/** Builds a ContentInfoCompat from [b], the clip, and [c], its source. */
class d_2 : c_2 {
    @JvmField var b: ClipData? = null
    @JvmField var c = 0
    private var flags = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(b!!, c).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build()

    override fun e(uri: Uri?) {
        linkUri = uri
    }

    override fun f(flags: Int) {
        this.flags = flags
    }

    override fun setExtras(bundle: Bundle?) {
        extras = bundle
    }
}
