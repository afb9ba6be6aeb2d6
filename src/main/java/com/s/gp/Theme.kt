package com.s.gp

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button

/** The color roles of a theme ([StripeTheme] holds one value for each). */
enum class ThemeColor {
    Accent, Primary, Secondary, Disabled, Success, Warning, Critical,
    Base1, Base2, Base3, Base4, Base5, Base6, Base7, Base8, Base9,
    SecondaryButtonBackground, LightestBase, DarkestBase,
}

/** The views name a theme's color roles as tokens. */
typealias ColorToken = ThemeColor

/** The theme names the view states its colors apply in as modes. */
typealias ColorMode = ViewState

/** Colors of a theme as single values. */
interface ColorScheme {
    fun colorOf(color: ThemeColor): Int?
}

/** Colors of a theme as state lists. */
interface ColorTheme {
    /** A list with the color of each state's token, each at the state's alpha (1 where none is given). */
    fun colorStateList(
        statesToColor: Map<ViewState, ColorToken>,
        disabledAlpha: Map<ViewState, Float> = emptyMap(),
    ): ColorStateList?

    fun strokeColorFor(token: ColorToken): ColorStateList?

    /** The token's color as an ARGB number. */
    fun numberFor(location: ColorToken): Number?
}

/**
 * A view that takes its colors from a theme. A theme that is also a [ColorScheme] reaches
 * [applyColorScheme] unless the view themes itself from the state lists.
 */
interface Themeable {
    fun applyTheme(theme: ColorTheme) {
        (theme as? ColorScheme)?.let(::applyColorScheme)
    }

    fun applyColorScheme(colorScheme: ColorScheme) {}
}

/** A button view that can run one animation at a time. */
interface AnimatedButton {
    var currentAnimator: ValueAnimator?

    fun getActionButton(): Button

    fun clearAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }
}

internal object ColorTools {
    /** The color with its alpha replaced (0 to 255). */
    fun applyAlpha(argb: Int, alpha: Int): Int = (argb and 0x00FFFFFF) or (alpha shl 24)
}

internal object ThemeResolver {
    /** The theme of the nearest [ThemedPane] around the view that has one, or null. */
    fun resolveColorScheme(view: View): ColorScheme? {
        var parent = view.parent
        while (parent is View) {
            if (parent is ThemedPane) {
                (parent.stripeTheme as? ColorScheme)?.let { return it }
            }
            parent = parent.parent
        }
        return null
    }
}
