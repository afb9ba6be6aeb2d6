package com.s.gp

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

/** A header text, colored with the theme's strongest base color. */
open class TextHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), Themeable {
    override fun applyColorScheme(colorScheme: ColorScheme) {
        colorScheme.colorOf(ThemeColor.Base9)?.let(::setTextColor)
    }
}

/** A button in the theme's primary color, with the text and enabled state of its layout. */
internal class ThemedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ThemedButtonBase(context, attrs) {
    override val button: Button = Button(context).also {
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    init {
        applyDefaults()
    }

    override fun applyColorScheme(colorScheme: ColorScheme) {
        colorScheme.colorOf(ThemeColor.Primary)?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
        colorScheme.colorOf(ThemeColor.LightestBase)?.let(button::setTextColor)
    }
}

/** A plain area in a theme color (a divider). */
class ColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Themeable {
    override fun applyColorScheme(colorScheme: ColorScheme) {
        colorScheme.colorOf(ThemeColor.Base3)?.let(::setBackgroundColor)
    }
}

/** An icon tinted like the header text beside it. */
class ThemedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs), Themeable {
    override fun applyColorScheme(colorScheme: ColorScheme) {
        colorScheme.colorOf(ThemeColor.Base9)?.let { imageTintList = ColorStateList.valueOf(it) }
    }
}
