// Stand-in for emoji2's processor internals under the names the merged lambdas use (private in the served library); see README.md.
package emoji

import android.text.TextPaint
import android.util.SparseArray
import androidx.core.view.MetadataItem

/** One emoji of the metadata font; the two low bits of [flags] cache whether the paint draws it. */
class EmojiMetadata(private val item: MetadataItem, @JvmField val defaultEmoji: Boolean) {
    @JvmField var flags = 0
    fun getMetadataItem(): MetadataItem = item
}

/** Takes each emoji sequence found. */
interface EmojiProcessCallback {
    fun handleEmoji(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean
    fun getResult(): Any?
}

/** Whether a paint can draw a string. */
class GlyphChecker(@JvmField val paint: TextPaint) {
    companion object {
        @JvmField
        val builderCache = ThreadLocal<StringBuilder>()
    }
}

/** A node of the sequence tree: its children by code point, and the emoji that ends here. */
class MetadataNode(@JvmField val metadata: EmojiMetadata?) {
    @JvmField var children: SparseArray<MetadataNode>? = null
}

/** Where a scan stands in the sequence tree (state 1: none, 2: reading a sequence). */
class MatchState(private val root: MetadataNode) {
    @JvmField var state = 1
    @JvmField var currentNode = root
    @JvmField var flushNode: MetadataNode? = null
    @JvmField var sequenceLength = 0
    @JvmField var lastCodePoint = 0

    fun reset() {
        state = 1
        currentNode = root
        sequenceLength = 0
    }

    /** The emoji shows as an emoji by default, or was followed by the emoji presentation selector. */
    fun hasEmojiVariation(): Boolean = currentNode.metadata?.defaultEmoji == true || lastCodePoint == 0xFE0F
}
