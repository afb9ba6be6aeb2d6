/*
 * Wraps an inflated TextView in a themed frame and turns "link" annotations in styled text into
 * clickable spans that report their index and value to a listener. Text is kept in a field so that
 * applyColorScheme can re-run applyText once the Secondary color is resolved, which tints the link
 * ranges. The init block copies text, hint, gravity, size, auto-size, line limit, ellipsizing and
 * font from the layout attributes. Text and hint colors are theme-color delegates whose initial
 * values come from attributes, and a changed value makes the base class re-apply the resolved
 * scheme.
 */
package com.s.gp

import android.content.Context
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.sdk.databinding.ViewBodyBinding
import com.stripe.cots.R
import kotlin.jvm.JvmOverloads

internal class BodyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedFrameLayout(context, attrs) {
    private val binding = ViewBodyBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    private val textView = binding.textView

    /**
     * Starts as a no-op, so a link tapped before setLinkClickListener is called does nothing.
     */
    private var linkClickListener: LinkClickListener = LinkClickListener { _, _ -> }

    /**
     * Starts from the StripeBodyView text attribute or Base7; assigning a different value
     * re-applies the resolved scheme, which sets the TextView color.
     */
    var textColor: ThemeColor by themeColorProperty(
        R.styleable.StripeBodyView,
        R.styleable.StripeBodyView_textThemeColor,
        ThemeColor.Base7,
    )

    var hintColor: ThemeColor by themeColorProperty(
        R.styleable.StripeBodyView,
        R.styleable.StripeBodyView_hintThemeColor,
        ThemeColor.Base6,
    )

    private var hint: CharSequence? = null
    /**
     * Kept so that applyColorScheme can rebuild the link spans with a newly resolved secondary
     * color.
     */
    private var text: CharSequence? = null

    /**
     * Stays null until applyColorScheme runs; while it is null, links get no color span.
     */
    @ColorInt
    private var secondaryColor: Int? = null

    init {
        with(attributes) {
            // This runs before any scheme is applied, so links start untinted until
            // applyColorScheme calls applyText again.
            setText(getText(android.R.attr.text))
            setHint(getText(android.R.attr.hint))
            // The -1 default marks an absent attribute, so gravity, size and line limit keep the
            // TextView's own values when unset.
            getInt(android.R.attr.gravity, -1).takeIf { it != -1 }?.let(textView::setGravity)
            getDimensionPixelSize(android.R.attr.textSize, -1).takeIf { it != -1 }?.let {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }
            // With autoSize and no maxLines attribute, the limit becomes 1 here and the next line
            // skips; an explicit maxLines is set by both.
            if (getBoolean(R.attr.autoSize, false)) {
                textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                textView.setMaxLines(getInt(R.attr.maxLines, 1))
            }
            getInt(R.attr.maxLines, -1).takeIf { it != -1 }?.let(textView::setMaxLines)
            textView.setEllipsize(if (getBoolean(R.attr.ellipsize, false)) TextUtils.TruncateAt.END else null)
            if (getBoolean(R.attr.useMediumFont, false)) {
                textView.setTypeface(getResources().getFont(R.font.inter_medium))
            }
        }
    }

    /**
     * Only styled text gets link spans and LinkMovementMethod, which routes taps to
     * ClickableSpans; plain text clears the movement method. A SpannableString receives spans in
     * place, while an immutable SpannedString is copied first.
     */
    private fun applyText(newText: CharSequence?) {
        when (newText) {
            is SpannableString -> {
                textView.setText(newText.linkify())
                textView.setMovementMethod(LinkMovementMethod.getInstance())
            }
            is SpannedString -> {
                textView.setText(SpannableString(newText).linkify())
                textView.setMovementMethod(LinkMovementMethod.getInstance())
            }
            else -> {
                textView.setText(newText)
                textView.setMovementMethod(null)
            }
        }

        // Force a relayout after the text changes
        textView.requestLayout()
    }

    private fun applyHint(newText: CharSequence?) {
        textView.setHint(newText)
    }

    // Turns every annotation whose key is "link" into a clickable span, tinted with the secondary color if known.
    private fun SpannableString.linkify(): SpannableString {
        // Annotations and their bounds are read from a separate copy while new spans are added to
        // the receiver.
        val spanned = SpannedString.valueOf(this)
        val spans = spanned
            .getSpans(0, spanned.length, Annotation::class.java)?.toList().orEmpty()
            .filter { it.key == "link" }

        // The index counts only "link" annotations, in getSpans order; with two links, taps report
        // 0 and 1.
        spans.forEachIndexed { index, span ->
            setSpan(
                LinkSpan(index, span.value),
                spanned.getSpanStart(span),
                spanned.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The color span covers the same range as the clickable span.
            secondaryColor?.let {
                setSpan(
                    ForegroundColorSpan(it),
                    spanned.getSpanStart(span),
                    spanned.getSpanEnd(span),
                    0,
                )
            }
        }
        return this
    }

    /**
     * Being inner, it reads linkClickListener when tapped, so a listener set after the text still
     * receives clicks.
     */
    inner class LinkSpan(
        private val index: Int,
        private val url: String,
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            linkClickListener.onLinkClicked(index, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Because super is not called, both the default underline and the default link color
            // are dropped, so link color comes only from the ForegroundColorSpan added in linkify.
            ds.setUnderlineText(false)
        }
    }

    /**
     * A color that colorOf returns as null leaves the current TextView color unchanged. Text is
     * re-applied after secondaryColor changes so that the links pick up the new tint.
     */
    override fun applyColorScheme(colorScheme: ColorScheme) {
        colorScheme.colorOf(textColor)?.let(textView::setTextColor)
        colorScheme.colorOf(hintColor)?.let(textView::setHintTextColor)
        secondaryColor = colorScheme.colorOf(ThemeColor.Secondary)
        applyText(text)
    }

    fun setText(newText: CharSequence?) {
        text = newText
        applyText(newText)
    }

    fun setHint(newText: CharSequence?) {
        hint = newText
        applyHint(newText)
    }

    // region Public methods

    fun setLinkClickListener(listener: LinkClickListener) {
        linkClickListener = listener
    }

    // endregion

    fun interface LinkClickListener {
        fun onLinkClicked(index: Int, url: String)
    }

    companion object
}
