/*
 * A FrameLayout base that resolves a ColorScheme through ThemeResolver and passes it to
 * applyColorScheme when attached and whenever an observed property changes. Subclasses declare
 * theme-color fields with themeColorProperty, which takes its initial value from the view's
 * attributes and re-applies the scheme on change. If no scheme resolves, nothing is applied.
 */
package com.s.gp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class ThemedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Themeable {
    /**
     * Lazy, so subclass property initializers can read attributes during construction; the reader
     * is created on first access.
     */
    val attributes: AttributeReader by lazy {
        AttributeReader(context, attrs)
    }

    private fun resolveColorScheme(): ColorScheme? {
        return ThemeResolver.resolveColorScheme(this)
    }

    // Re-applies the current color scheme whenever the observed value changes.
    fun <T> observe(initialValue: T): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T,
        ) {
            // Assigning an equal value does nothing; a change applies the scheme only when one
            // resolves.
            if (oldValue != newValue) {
                resolveColorScheme()?.let { applyColorScheme(it) }
            }
        }
    }

    fun themeColorProperty(
        attrs: IntArray,
        index: Int,
        base: ThemeColor,
    ): ReadWriteProperty<Any?, ThemeColor> {
        return observe(
            attributes.getThemeColor(attrs, index, base),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resolveColorScheme()?.let {
            applyColorScheme(it)
        }
    }
}
