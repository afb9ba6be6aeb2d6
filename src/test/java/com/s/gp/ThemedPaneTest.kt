package com.s.gp

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemedPaneTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val theme = StripeTheme(
        "#635BFF", "#0A2540", "#425466", "#A3ACB9", "#09825D", "#C84801", "#DF1B41",
        "#FFFFFF", "#F6F9FC", "#E3E8EE", "#C1C9D2", "#A3ACB9", "#8792A2", "#697386", "#3C4257", "#1A1F36",
        "#E3E8EE",
    )

    @Test
    fun paneThemesItselfAndEveryThemeableInside() {
        val pane = ThemedPane(activity)
        val row = LinearLayout(activity)
        val header = TextHeaderView(activity)
        val button = ThemedButton(activity)
        row.addView(header)
        pane.addView(row)
        pane.addView(button)
        pane.applyTheme(theme)

        assertEquals(0xFFFFFFFF.toInt(), (pane.background as ColorDrawable).color)
        assertEquals(0xFF1A1F36.toInt(), header.currentTextColor)
        // The lightest base is the brighter of base 1 and base 9.
        assertEquals(0xFFFFFFFF.toInt(), button.button.currentTextColor)
        assertEquals(0xFF0A2540.toInt(), button.button.backgroundTintList!!.defaultColor)
        // A nested view finds the pane's theme.
        assertEquals(theme, ThemeResolver.resolveColorScheme(header))

        pane.applyTranslucencyToBackground = true
        assertEquals(0x32FFFFFF, (pane.background as ColorDrawable).color)
    }

    @Test
    fun stateListsTakeEachStatesAlphaAndAnUnreadableColorGivesNone() {
        val list = theme.colorStateList(
            mapOf(ViewState.Enabled to ThemeColor.Primary, ViewState.Disabled to ThemeColor.Primary),
            mapOf(ViewState.Disabled to 0.6f),
        )!!
        assertEquals(0xFF0A2540.toInt(), list.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
        assertEquals(0x990A2540.toInt(), list.getColorForState(intArrayOf(), 0))
        assertNull(StripeTheme.blankTheme.colorStateList(mapOf(ViewState.Default to ThemeColor.Accent)))
        assertNull(StripeTheme.blankTheme.colorOf(ThemeColor.LightestBase))
    }
}
