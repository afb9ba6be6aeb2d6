// Stand-in for androidsvg's document model under the names the tree's SVG code uses (R8-renamed library internals); see README.md.
package emoji.compat

import com.caverock.androidsvg.i_2

/** A node of the document. */
interface SvgNode

/** A node with children. */
interface SvgContainer {
    fun getChildren(): List<SvgNode>
}

/** An element, with its id. */
open class SvgElement : SvgNode {
    @JvmField var id: String? = null
}

/** The document's root element. */
class SvgRoot : SvgElement(), SvgContainer {
    @JvmField val children = ArrayList<SvgNode>()
    @JvmField var width: i_2? = null
    @JvmField var height: i_2? = null
    @JvmField var viewBox: Box? = null
    @JvmField var alignment: Alignment? = null
    @JvmField var smoothing: Boolean? = null
    override fun getChildren(): List<SvgNode> = children
}

/** A rectangle. */
class Box(@JvmField var minX: Float, @JvmField var minY: Float, @JvmField var width: Float, @JvmField var height: Float) {
    constructor(box: Box) : this(box.minX, box.minY, box.width, box.height)
}

/** How a view box is aligned in its viewport. */
class Alignment

/** The renderer's current state. */
class RenderState() {
    @JvmField var clip: Any? = null
    @JvmField var smoothing = false

    constructor(other: RenderState) : this() {
        clip = other.clip
        smoothing = other.smoothing
    }
}
