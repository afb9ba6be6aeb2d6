/*
 * Base for themed frames that wrap a Button supplied by a subclass, copying enabled state and text
 * onto that button.
 */
package com.s.gp

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.StringRes

internal sealed class ThemedButtonBase(
    context: Context,
    attrs: AttributeSet?,
) : ThemedFrameLayout(context, attrs) {
    abstract val button: Button

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.setEnabled(enabled)
    }

    infix fun setText(newText: CharSequence?) {
        button.setText(newText)
    }

    infix fun setText(@StringRes newText: Int) {
        button.setText(newText)
    }

    /**
     * The button must already exist when this is called. The frame is made clickable, and the
     * button is not, so the frame receives the taps. The XML text is used only when the button's
     * text is null or blank.
     */
    fun applyDefaults() {
        val enabled = attributes.getBoolean(android.R.attr.enabled, true)
        val text = attributes.getText(android.R.attr.text)

        setClickable(true)
        button.setClickable(false)
        isEnabled = enabled
        button.isEnabled = enabled
        if (button.text.isNullOrBlank()) {
            setText(text)
        }
    }
}
