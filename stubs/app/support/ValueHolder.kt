// Stand-in for library glue that no registry serves under this name (an R8-merged lambda role); see README.md.
package app.support

/** One value, handed from one lambda to another. */
class ValueHolder(@JvmField var value: Any?)
