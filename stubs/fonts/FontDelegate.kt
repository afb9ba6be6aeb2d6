// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package fonts

import android.graphics.Typeface

/** Told the typeface that a font request loaded. */
fun interface FontDelegate {
    fun applyTypeface(typeface: Typeface)
}
