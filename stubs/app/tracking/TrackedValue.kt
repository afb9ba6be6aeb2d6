// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.tracking

/** The latest value of a tracked system state. */
class TrackedValue<T>(@JvmField val value: T)
