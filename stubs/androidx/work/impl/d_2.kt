// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl

/** The work processor's listener list, guarded by its lock. */
class d_2 {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableList<a_2> = ArrayList()
}
