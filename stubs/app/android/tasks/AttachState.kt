// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.android.tasks

/** Whether a view is attached to its window. */
class AttachState(@JvmField val attached: Boolean)
