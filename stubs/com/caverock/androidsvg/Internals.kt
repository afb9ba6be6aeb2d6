// Stand-in for androidsvg's parser and renderer internals under their R8 names (the served library keeps them private); see README.md.
package com.caverock.androidsvg

import android.graphics.Canvas
import emoji.compat.Alignment
import emoji.compat.Box
import emoji.compat.RenderState
import emoji.compat.ResourceWrapper
import emoji.compat.SvgRoot
import java.io.InputStream
import java.util.Stack

/** The parser; [a] is the document it builds. The SVG engine is not rebuilt here: parsing fails. */
class o_2 {
    @JvmField var a: ResourceWrapper? = null
    @JvmField var b: Any? = null
    @JvmField var c = false
    @JvmField var e = false
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h = false
    @JvmField var i: Any? = null

    @Throws(SVGParseException::class)
    fun B(input: InputStream) {
        throw SVGParseException("No SVG parser in this build")
    }
}

/** The default render options. */
class j {
    companion object {
        @JvmStatic
        fun a(): j = j()
    }
}

/** A length in user units. */
class i_2(@JvmField val value: Float) {
    fun b(renderer: k, available: Float): Float = value
}

/** The renderer: it saves and restores the canvas around a document; drawing is not rebuilt here. */
class k {
    @JvmField var a: Canvas? = null
    @JvmField var b: ResourceWrapper? = null
    @JvmField var c: RenderState? = null
    @JvmField var d: Stack<Any?>? = null
    @JvmField var e: Stack<Any?>? = null
    @JvmField var f: Stack<Any?>? = null

    fun S(state: RenderState, options: j) {}

    fun P() {
        a!!.save()
    }

    fun G(root: SvgRoot, viewPort: Box, viewBox: Box?, alignment: Alignment?) {}

    fun O() {
        a!!.restore()
    }
}
