// Stand-in for androidx.core's input content wrapper under the name the tree uses (an R8-renamed library internal); see README.md.
package support

/** Holds a platform object (kind 9: an InputContentInfo) for its compat wrapper. */
class DecorViewHolder(@JvmField val value: Any?, @JvmField val kind: Int)
