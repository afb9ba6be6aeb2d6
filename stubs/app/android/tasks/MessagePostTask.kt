// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.android.tasks

import ee.forgr.capacitor_inappbrowser.a0_2
import java.io.File

/** Kind 5: a finished download is handed to the browser dialog on its thread. */
class MessagePostTask(
    private val kind: Int,
    private val target: Any?,
    private val mimeType: String?,
    private val file: File?,
    private val sourceUrl: String?,
) : Runnable {
    override fun run() {
        if (kind == 5) (target as a0_2).H(mimeType, file!!, sourceUrl)
    }
}
