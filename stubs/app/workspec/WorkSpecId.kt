// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.workspec

/** A work spec's id with its generation. */
data class WorkSpecId(val workSpecId: String, val generation: Int = 0)
