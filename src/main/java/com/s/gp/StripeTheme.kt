/*
 * Turns a theme of seventeen hex color strings into Android color values. colorFor maps each
 * ThemeColor to its stored string, and derives LightestBase and DarkestBase by comparing the base1
 * and base9 strings on mean RGB brightness. parseColors pairs each mode's state set with that
 * color, after withAlpha replaces its alpha and Color.parseColor reads it. buildColorStateList
 * unzips those pairs into a ColorStateList, and getDefaultColor reads the default color of a
 * single-entry list. The overriding members are thin entry points into these helpers, and every
 * value is fixed at construction, so each call recomputes from the same strings.
 */
package com.s.gp

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import com.stripe.core.stripeterminal.log.AndroidLog
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

/**
 * Holds the colors of a theme for Stripe UI components, each as a hex color string.
 */
@Parcelize
data class StripeTheme internal constructor(
    private val accentColorValue: String,
    private val primaryColorValue: String,
    private val secondaryColorValue: String,
    private val disabledColorValue: String,
    private val successColorValue: String,
    private val warningColorValue: String,
    private val criticalColorValue: String,
    private val base1ColorValue: String,
    private val base2ColorValue: String,
    private val base3ColorValue: String,
    private val base4ColorValue: String,
    private val base5ColorValue: String,
    private val base6ColorValue: String,
    private val base7ColorValue: String,
    private val base8ColorValue: String,
    private val base9ColorValue: String,
    private val secondaryButtonBackgroundColorValue: String,
) : Parcelable, ColorTheme, ColorScheme {

    /**
     * Returns null when the color cannot be parsed, because getDefaultColor passes on a null list.
     */
    override fun colorOf(color: ThemeColor): Int? = getDefaultColor(color)

    override fun colorStateList(statesToColor: Map<ViewState, ColorToken>, disabledAlpha: Map<ViewState, Float>) =
        buildColorStateList(statesToColor, disabledAlpha)

    override fun strokeColorFor(token: ColorToken): ColorStateList? = getColorStateList(token)

    /**
     * Same lookup as colorOf at full alpha, returned widened to Number.
     */
    override fun numberFor(location: ColorToken): Number? = getDefaultColor(location)

    /**
     * Pure lookup. Only LightestBase and DarkestBase compute anything, and they parse strings with
     * Color.parseColor, which throws on malformed input, so parseColors wraps this call in
     * runCatching.
     */
    internal fun colorFor(colorConstant: ThemeColor): String {
        return when (colorConstant) {
            ThemeColor.Accent -> accentColorValue
            ThemeColor.Primary -> primaryColorValue
            ThemeColor.Secondary -> secondaryColorValue
            ThemeColor.Disabled -> disabledColorValue
            ThemeColor.Success -> successColorValue
            ThemeColor.Warning -> warningColorValue
            ThemeColor.Critical -> criticalColorValue
            ThemeColor.Base1 -> base1ColorValue
            ThemeColor.Base2 -> base2ColorValue
            ThemeColor.Base3 -> base3ColorValue
            ThemeColor.Base4 -> base4ColorValue
            ThemeColor.Base5 -> base5ColorValue
            ThemeColor.Base6 -> base6ColorValue
            ThemeColor.Base7 -> base7ColorValue
            ThemeColor.Base8 -> base8ColorValue
            ThemeColor.Base9 -> base9ColorValue
            ThemeColor.SecondaryButtonBackground -> secondaryButtonBackgroundColorValue
            ThemeColor.LightestBase -> lightest
            ThemeColor.DarkestBase -> darkest
        }
    }

    /**
     * Whichever of base1 and base9 has the higher mean RGB channel; the other base colors are not
     * considered.
     */
    internal val lightest: String
        get() = brighter(
            base1ColorValue,
            base9ColorValue,
        )

    internal val darkest: String
        get() = darker(
            base1ColorValue,
            base9ColorValue,
        )

    /**
     * Wraps one role under ViewState.Default, so the resulting list holds a single state set and
     * color.
     */
    internal fun getColorStateList(
        role: ThemeColor,
        alpha: Float = 1.0f,
    ): ColorStateList? {
        return buildColorStateList(
            modeColors = mapOf(
                ViewState.Default to role,
            ),
            modeAlphas = mapOf(
                ViewState.Default to alpha,
            ),
        )
    }

    /**
     * modeAlphas need not cover every mode; modes missing from it get full opacity.
     */
    internal fun buildColorStateList(
        modeColors: Map<ColorMode, ThemeColor>,
        modeAlphas: Map<ColorMode, Float> = emptyMap(),
    ): ColorStateList? {
        val colorPairs = parseColors(
            modeColors,
            modeAlphas,
        ) ?: return null

        // unzip keeps the states and colors index-aligned. ColorStateList pairs states[i] with
        // colors[i] and picks the first matching state set, so the order of the map decides
        // precedence.
        val (states, colors) = colorPairs.unzip()

        return ColorStateList(
            states.toTypedArray(),
            colors.toIntArray(),
        )
    }

    internal fun getDefaultColor(
        role: ThemeColor,
        alpha: Float = 1.0f,
    ): Int? {
        val states = getColorStateList(role, alpha)

        // With only one entry, the list's default color is that entry's color.
        return states?.defaultColor
    }

    internal fun withAlpha(hex: String, alpha: Float): String {
        // Scales an alpha from 0 to 1 into a byte and writes it as two hex digits. For example,
        // 0.5 gives 127.5, which rounds to 128, hex 80; 0.02 gives 5, padded to 05; anything above
        // 1 is capped at ff.
        val alphaAsHex = (alpha * 255).roundToInt()
            .coerceAtMost(255)
            .toString(16)
            .padStart(2, '0')

        // takeLast(6) keeps only the RGB digits, so any alpha already in the input is replaced:
        // withAlpha("#CC1A2B3C", 0.5f) yields "#801A2B3C".
        return "#$alphaAsHex${hex.takeLast(6)}"
    }

    private fun parseColors(
        modeColors: Map<ColorMode, ThemeColor>,
        modeAlphas: Map<ColorMode, Float>,
    ): List<Pair<IntArray, Int>>? {
        val out = mutableListOf<Pair<IntArray, Int>>()

        for ((mode, token) in modeColors) {
            // default to 1.0 alpha

            val hex = runCatching { colorFor(token) }.getOrDefault("")
            val alpha = modeAlphas[mode] ?: 1.0f
            val hexWithAlpha = withAlpha(hex, alpha)

            // A color that fails to parse is logged and dropped rather than thrown, so the
            // remaining modes still produce entries.
            runCatching {
                Color.parseColor(hexWithAlpha)
            }.map { colorInt ->
                mode.stateSet() to colorInt
            }.onFailure {
                AndroidLog.e(
                    "StripeUiComponents",
                    "Could not parse color: $hexWithAlpha.",
                    it,
                )
            }.onSuccess {
                out.add(it)
            }
        }

        // Returns null instead of an empty list when no mode parsed, and buildColorStateList
        // passes that on as a null ColorStateList.
        return out.takeIf {
            out.isNotEmpty()
        }
    }

    internal companion object {
        /**
         * Theme with every color value blank
         */
        internal val blankTheme = StripeTheme(
            accentColorValue = "",
            primaryColorValue = "",
            secondaryColorValue = "",
            disabledColorValue = "",
            successColorValue = "",
            warningColorValue = "",
            criticalColorValue = "",
            base1ColorValue = "",
            base2ColorValue = "",
            base3ColorValue = "",
            base4ColorValue = "",
            base5ColorValue = "",
            base6ColorValue = "",
            base7ColorValue = "",
            base8ColorValue = "",
            base9ColorValue = "",
            secondaryButtonBackgroundColorValue = "",
        )


        /**
         * Theme with every color value empty
         */
        val emptyTheme = StripeTheme(
            accentColorValue = "",
            primaryColorValue = "",
            secondaryColorValue = "",
            disabledColorValue = "",
            successColorValue = "",
            warningColorValue = "",
            criticalColorValue = "",
            base1ColorValue = "",
            base2ColorValue = "",
            base3ColorValue = "",
            base4ColorValue = "",
            base5ColorValue = "",
            base6ColorValue = "",
            base7ColorValue = "",
            base8ColorValue = "",
            base9ColorValue = "",
            secondaryButtonBackgroundColorValue = "",
        )

        /**
         * Ties go to string2. Throws if either string is not a color Color.parseColor accepts.
         */
        fun darker(string1: String, string2: String): String {
            val average1 = averageBrightness(string1)
            val average2 = averageBrightness(string2)

            return if (average1 < average2) {
                string1
            } else {
                string2
            }
        }

        /**
         * Mirrors darker; equal brightness again returns string2.
         */
        fun brighter(string1: String, string2: String): String {
            val average1 = averageBrightness(string1)
            val average2 = averageBrightness(string2)

            return if (average1 > average2) {
                string1
            } else {
                string2
            }
        }

        private fun averageBrightness(hexString: String): Double {
            // Alpha is ignored and only the three color channels count; for example, #FF0000
            // averages (255 + 0 + 0) / 3 = 85.
            val rgb = Color.parseColor(hexString)

            return listOf(
                Color.red(rgb),
                Color.green(rgb),
                Color.blue(rgb),
            ).average()
        }
    }
}
