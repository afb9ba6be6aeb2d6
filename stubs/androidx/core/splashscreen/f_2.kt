// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.core.splashscreen

/** The condition that keeps the splash screen on screen while it holds. */
fun interface f_2 {
    fun b(): Boolean
}
