// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl.constraints

/** The state of constraints that are met. */
class a_2 private constructor() {
    companion object {
        @JvmField val a = a_2()
    }
}
