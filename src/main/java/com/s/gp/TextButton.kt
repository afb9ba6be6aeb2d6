/*
 * Wraps an inflated MaterialButton in a themed view and configures it from style attributes: icon,
 * text alignment, text appearance, corner radius and padding are applied once in init. The
 * background, text and stroke color tokens are read into fields and only turned into colors later,
 * when applyTheme resolves them through the given ColorTheme and applies them to the inner button.
 * All fields are declared above the init block, so Kotlin initialises them first and they are
 * already set when setup() runs. setPressedState adds a press-and-disable effect.
 */
package com.s.gp

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.s.gn.TextButtonBinding
import com.stripe.cots.R

/*!
Customized button view (wrapping a MaterialButton) that sets its default attributes
(icon, textAlignment) based on the passed in style
 */
class TextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ThemedView(context, attrs), AnimatedButton {
    /**
     * The two-argument binding inflate attaches the layout to this view, so the button becomes a
     * child of it.
     */
    private val binding = TextButtonBinding.inflate(LayoutInflater.from(context), this)
    private val button = binding.button
    override var currentAnimator: ValueAnimator? = null

    /**
     * Every other member reaches the inner button through this accessor.
     */
    fun materialButton(): MaterialButton = button

    private val backgroundTheme =
        attributes.readColorToken(
            R.styleable.StripeTextButton, R.styleable.StripeTextButton_backgroundThemeColor
        )
    private val textTheme =
        attributes.readColorToken(
            R.styleable.StripeTextButton, R.styleable.StripeTextButton_textThemeColor
        )
    private val strokeTheme =
        attributes.readColorToken(
            R.styleable.StripeTextButton, R.styleable.StripeTextButton_strokeThemeColor
        )
    /**
     * Defaults to 0 when the attribute is absent, and applyTheme writes it on every call.
     */
    private val strokeWidth =
        attributes.readInt(R.attr.textButtonStrokeWidth, 0)

    init {
        setup()
        setIcon(
            attributes.iconResource(
                R.styleable.StripeTextButton, R.styleable.StripeTextButton_icon
            )
        )
        materialButton().textAlignment = attributes.textAlignment(
            R.styleable.StripeTextButton, R.styleable.StripeTextButton_android_textAlignment
        )
        val attrResId = attributes.textAppearance(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_textAppearance
        )
        // A result of 0 means no text appearance was given, so the button keeps its own.
        if (attrResId != 0) {
            materialButton().setTextAppearance(attrResId)
        }
        // -1 marks the radius as absent: a value such as 8 is applied, and -1 leaves
        // MaterialButton's default.
        val cornerRadius = attributes.readInt(R.attr.cornerRadius, -1)
        cornerRadius.takeIf { it != -1 }?.let {
            materialButton().cornerRadius = cornerRadius

        }

        // One value pads all four sides; without the attribute the padding is reset to 0.
        val padding = attributes.readInt(android.R.attr.padding, 0)
        materialButton().setPadding(padding, padding, padding, padding)
        val iconPadding = attributes.readInt(R.attr.iconPadding, 0)
        materialButton().iconPadding = iconPadding
    }

    override fun applyTheme(theme: ColorTheme) {
        // Apply theme on top of Styles
        backgroundTheme?.let {
            // The button's base color and ripple are cleared before the token state list is
            // applied as a tint.
            materialButton().setBackgroundColor(Color.TRANSPARENT)
            materialButton().rippleColor = null
            // Both states map to the same token; only the alpha differs, 1.0 when enabled and 0.6
            // when disabled.
            val dressedBackground = mapOf(
                ViewState.Enabled to it,
                ViewState.Disabled to it,
            )
            val dressedBackgroundAlpha = mapOf(
                ViewState.Enabled to 1.0f,
                ViewState.Disabled to 0.6f
            )
            theme.colorStateList(
                statesToColor = dressedBackground,
                disabledAlpha = dressedBackgroundAlpha
            )?.let {
                // The same list tints both this wrapper and the inner button; if colorStateList
                // returns null, neither changes.
                this.backgroundTintList = it
                materialButton().backgroundTintList = it
            }
        }
        (textTheme?.let {
            // If colorStateList returns null here, the elvis below falls through to the default
            // tokens, just as when textTheme is null.
            val textStateList = mapOf(
                ViewState.Enabled to it,
                ViewState.Disabled to it
            )
            val enabledAlpha = mapOf(
                ViewState.Enabled to 1.0f,
                ViewState.Disabled to 0.6f
            )
            theme.colorStateList(
                statesToColor = textStateList,
                disabledAlpha = enabledAlpha
            )
        } ?: run {
            // Default behavior if no custom textTheme is provided
            theme.colorStateList(
                statesToColor = mapOf(
                    ViewState.Enabled to ColorToken.Secondary,
                    ViewState.Disabled to ColorToken.Base6
                )
            )
        })?.let {
            // Text and icon always share one state list.
            materialButton().setTextColor(it)
            materialButton().iconTint = it // the color of the icon
        }

        strokeTheme?.let {
            // A null stroke color leaves the button's current stroke color in place.
            val strokeColor = theme.strokeColorFor(it)

            strokeColor?.let {
                materialButton().strokeColor = it
            }

        }
        // The width is set even when no stroke token was given.
        materialButton().strokeWidth = strokeWidth
    }

    override fun getActionButton(): Button = materialButton()
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls AnimatedButton's clearAnimator after the superclass has handled the detach.
        clearAnimator()
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        materialButton().setIconResource(iconResId)
    }

    /**
     * Set the button to a "pressed" state and disable it or restore its normal state.
     *
     * @param isPressed True to set the button to pressed and disabled state, false to restore its normal state.
     */
    fun setPressedState(isPressed: Boolean) {
        materialButton().isPressed = isPressed // Set the visual "pressed" state
        // Pressing disables the button and shrinks it to 95% over 150 ms; releasing enables it
        // again and restores full scale. This uses the view's own animate() and does not touch
        // currentAnimator.
        if (isPressed) {
            materialButton().isEnabled = false // Disable the button
            // Shrink slightly for visual feedback
            materialButton().animate().scaleX(0.95f).scaleY(0.95f).setDuration(150).start()
        } else {
            materialButton().isEnabled = true // Enable the button
            // Restore appearance
            materialButton().animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }
    }

}
