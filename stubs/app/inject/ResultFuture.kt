// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.inject

/** A value that a component provides, available once computed. */
fun interface ResultFuture {
    fun get(): Any?
}
