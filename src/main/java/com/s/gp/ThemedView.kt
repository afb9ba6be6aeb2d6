package com.s.gp

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

/** A themed view that wraps one button. */
abstract class ThemedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Themeable {
    internal val attributes = AttributeReader(context, attrs)

    abstract fun getActionButton(): Button

    /** Gives the button the text and the enabled state that the layout sets on this view. */
    protected fun setup() {
        val button = getActionButton()
        attributes.getText(android.R.attr.text)?.let(button::setText)
        button.isEnabled = attributes.getBoolean(android.R.attr.enabled, true)
    }
}
