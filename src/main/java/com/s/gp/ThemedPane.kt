/*
 * A FrameLayout that paints its background from a ColorTheme and passes the theme down its whole
 * view subtree. applyTheme stores the theme in stripeTheme, and the property setters re-run
 * applyTheme with it. Changes made before the first theme therefore wait, while later ones take
 * effect at once. For the background, an explicit StateListDrawable wins; otherwise the Base1
 * color is used, drawn as a tinted rounded drawable or as a plain color.
 */
package com.s.gp

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.stripe.cots.R

/*!
 A ViewGroup that renders the theme as the background of a View (Pane) and applies it to its children
 */
class ThemedPane @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Themeable {

    companion object

    var backgroundThemeColorStateListDrawable: StateListDrawable? = null
        set(value) {
            field = value
            stripeTheme?.let(::applyTheme)
        }

    var applyTranslucencyToBackground: Boolean = false
        set(value) {
            field = value
            stripeTheme?.let(::applyTheme)
        }

    var roundTopCorners: Boolean = false
        set(value) {
            // Unlike the two setters above, this one re-themes only when the value actually
            // changes.
            if (field != value) {
                field = value
                stripeTheme?.let(::applyTheme)
            }
        }

    var stripeTheme: ColorTheme? = null
        /**
         * Outside code sets the theme through applyTheme, which both stores and applies it.
         */
        internal set

    override fun applyTheme(theme: ColorTheme) {
        this.stripeTheme = theme
        val stateListDrawable = backgroundThemeColorStateListDrawable
        // The theme is not used for the background while a drawable is set; assigning null returns
        // it to the Base1 path.
        if (stateListDrawable != null) {
            background = stateListDrawable
        } else {
            // Base1 gets alpha 50 when translucency is on, otherwise 255.
            theme.numberFor(
                location = ColorToken.Base1
            )?.let { color ->
                var argb = ColorTools.applyAlpha(color.toInt(), if(applyTranslucencyToBackground) 50 else 255)
                if(roundTopCorners) {
                    val background = ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_background
                    )
                    // If the drawable can't be loaded, the background stays as it was.
                    background?.let {
                        it.setTint(argb)
                        this.background = it
                    }
                } else {
                    setBackgroundColor(argb)
                }

            }

        }

        // apply themes to any themeable views in the Pane
        children
            .forEach {
                if (it is Themeable) {
                    it.applyTheme(theme)
                }

                // apply theme to nested children in one pass
                if(it is ViewGroup) {
                    // A child that is both Themeable and a ViewGroup receives applyTheme and also
                    // has its subtree walked here.
                    applyThemeToChildren(
                        views = it.children,
                        theme = theme
                    )
                }

            }
    }

    /**
     * Walks a sequence depth-first, theming every Themeable view at any depth.
     */
    private fun applyThemeToChildren(
        views: Sequence<View>,
        theme: ColorTheme
    ): Unit = views.forEach { child ->
        if(child is Themeable) {
            child.applyTheme(theme)
        }
        if(child is ViewGroup) {
            applyThemeToChildren(child.children, theme)
        }
    }

}
