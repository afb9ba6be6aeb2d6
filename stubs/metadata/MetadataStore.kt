// Stand-in for emoji2's metadata repository under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package metadata

/** The root of the emoji sequence tree. */
class MetadataStore(@JvmField val rootNode: Any?)
