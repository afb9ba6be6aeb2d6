// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.room

/** A guard that a task releases once it has run. */
fun interface U_2 {
    fun a()

    /** The lock that a release is made under. */
    val d: Any get() = this
}
