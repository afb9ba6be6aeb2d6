/*
 * Primary-style button that wraps an inflated MaterialButton. Its colors are fixed rather than
 * read from attributes: applyTheme tints text and icon with LightestBase, and the background with
 * Primary when enabled or Disabled when disabled. When a state list resolves to null, the earlier
 * colors stay.
 */
package com.s.gp

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.s.gn.PrimaryButtonBinding

class ThemedButton2 @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : ThemedView(ctx, attrs), AnimatedButton {
    /**
     * The layout is attached to this view, so the MaterialButton becomes its child.
     */
    private val binding = PrimaryButtonBinding.inflate(LayoutInflater.from(ctx), this)
    private val button = binding.button
    override var currentAnimator: ValueAnimator? = null
    fun materialButton(): MaterialButton = button

    init {
        setup()
    }

    override fun applyTheme(theme: ColorTheme) {
        // Both states use the same token, and disabled text is drawn at 0.3 alpha.
        val textStateList = theme.colorStateList(
            statesToColor = mapOf(
                ViewState.Enabled to ColorToken.LightestBase,
                ViewState.Disabled to ColorToken.LightestBase
            ),
            disabledAlpha = mapOf(ViewState.Disabled to 0.3f)
        )
        textStateList?.let {
            materialButton().setTextColor(it)
            materialButton().iconTint = it
        }
        // Here the state changes the token itself, not an alpha.
        val backgroundStateList = theme.colorStateList(
            statesToColor = mapOf(
                ViewState.Enabled to ColorToken.Primary,
                ViewState.Disabled to ColorToken.Disabled
            )
        )
        backgroundStateList?.let {
            this.materialButton().backgroundTintList = backgroundStateList
        }
    }

    override fun getActionButton(): Button = materialButton()
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimator()
    }
}
