// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.fonts

interface TypefaceCallback {
    fun onFontLoaded(typeface: android.graphics.Typeface)
}
