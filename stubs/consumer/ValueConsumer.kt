// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package consumer

/** Takes one value. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}
