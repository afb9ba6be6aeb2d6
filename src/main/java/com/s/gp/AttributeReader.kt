package com.s.gp

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/** Reads a view's layout attributes, one attribute or one styleable at a time. */
internal class AttributeReader(private val context: Context, private val attrs: AttributeSet?) {

    private fun <T> read(styleable: IntArray, block: (TypedArray) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return block(array)
        } finally {
            array.recycle()
        }
    }

    private fun <T> readOne(attr: Int, block: (TypedArray) -> T): T = read(intArrayOf(attr), block)

    fun getResources() = context.resources

    fun getBoolean(attr: Int, default: Boolean): Boolean = readOne(attr) { it.getBoolean(0, default) }

    fun getText(attr: Int): CharSequence? = readOne(attr) { it.getText(0) }

    fun getInt(attr: Int, default: Int): Int = readOne(attr) { it.getInt(0, default) }

    fun getDimensionPixelSize(attr: Int, default: Int): Int = readOne(attr) { it.getDimensionPixelSize(0, default) }

    /** An integer, or a dimension in pixels. */
    fun readInt(attr: Int, default: Int): Int = readOne(attr) {
        if (it.peekValue(0)?.type == TypedValue.TYPE_DIMENSION) it.getDimensionPixelSize(0, default) else it.getInt(0, default)
    }

    /** The theme color a theme-color attribute names (by its ordinal), or null where it is not set. */
    fun readColorToken(styleable: IntArray, index: Int): ColorToken? =
        read(styleable) { array -> array.getInt(index, -1).takeIf { it in ThemeColor.values().indices }?.let { ThemeColor.values()[it] } }

    fun getThemeColor(styleable: IntArray, index: Int, default: ThemeColor): ThemeColor = readColorToken(styleable, index) ?: default

    fun iconResource(styleable: IntArray, index: Int): Int = read(styleable) { it.getResourceId(index, 0) }

    fun textAlignment(styleable: IntArray, index: Int): Int = read(styleable) { it.getInt(index, View.TEXT_ALIGNMENT_GRAVITY) }

    fun textAppearance(styleable: IntArray, index: Int): Int = read(styleable) { it.getResourceId(index, 0) }
}
