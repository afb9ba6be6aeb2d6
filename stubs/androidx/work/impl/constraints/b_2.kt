// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package androidx.work.impl.constraints

/** The state of constraints that are not met, with the reason. */
data class b_2(val reason: Int)
