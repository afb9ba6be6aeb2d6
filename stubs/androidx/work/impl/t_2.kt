// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl

/** The store of work specs by id. */
class t_2 {
    @JvmField val specs: MutableMap<String, Any> = LinkedHashMap()
}
