/*
 * Draws a single centred text label on a Material shape, scaled about a pivot, faded by alpha and
 * shifted sideways so it stays inside the window's visible frame. The frame and anchorX are
 * written by layoutListener at each layout of the view it is added to; until then windowFrame is
 * empty and anchorX is 0. When autoShape is set, each bounds change rebuilds the bottom edge as a
 * marker moved the opposite way, so the marker stays over the anchor while the body shifts.
 */
package app.chip;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class LabelDrawable extends MaterialShapeDrawable implements TextDrawableDelegate {

	public final Context context;

	public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

	public final TextDrawableHelper textHelper;

	/**
	 * Null text draws only the shape and adds nothing to the intrinsic width.
	 */
	public CharSequence text;
	public int horizontalPadding;
	public int minWidth;
	public int minHeight;

	public boolean autoShape;
	public int cornerRadius;
	public int margin;
	public int anchorX;

	/**
	 * Kind 0 makes the listener write anchorX and windowFrame on this drawable.
	 */
	public final LayoutChangeListener layoutListener = new LayoutChangeListener(this, 0);

	public final Rect windowFrame = new Rect();

	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float pivotX = 0.5f;
	public float pivotY = 0.5f;
	public float alpha = 1.0f;

	public LabelDrawable(Context context, int defStyleRes) {
		super(context, null, 0, defStyleRes);
		this.textHelper = new TextDrawableHelper(this);
		this.context = context;
		TextPaint textPaint = textHelper.getTextPaint();
		textPaint.density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	// keeps the drawable inside the visible window frame
	public final float getHorizontalOffset() {
		final Rect frame = windowFrame;
		// Right overflow is checked first and wins; e.g. frame.right 1080, bounds.right 200,
		// anchorX 900, margin 16 gives -36, a shift 36 px to the left.
		if (frame.right - getBounds().right - anchorX - margin < 0) {
			return frame.right - getBounds().right - anchorX - margin;
		}
		// Left overflow, e.g. frame.left 0, bounds.left 0, anchorX 10, margin 16, gives 6, a shift
		// to the right.
		if (frame.left - getBounds().left - anchorX + margin > 0) {
			return frame.left - getBounds().left - anchorX + margin;
		}
		return 0f;
	}

	public final OffsetEdgeTreatment computeShape() {
		// The marker moves against the body's shift; the clamp keeps it on the straight part of
		// the edge, e.g. width 100 and radius 10 allow about ±42.9.
		final float offset = -getHorizontalOffset();
		final float maxOffset = (float) ((getBounds().width() - (Math.sqrt(2) * cornerRadius)) / 2d);
		return new OffsetEdgeTreatment(new MarkerEdgeTreatment(cornerRadius), Math.min(Math.max(offset, -maxOffset), maxOffset));
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.save();
		final float offsetX = getHorizontalOffset();
		// Lifts the drawing by (√2 − 1)·radius, about 4.14 px for radius 10.
		final float offsetY = (float) -(Math.sqrt(2) * cornerRadius - cornerRadius);
		canvas.scale(
				scaleX,
				scaleY,
				getBounds().left + getBounds().width() * pivotX,
				getBounds().top + getBounds().height() * pivotY
		);
		canvas.translate(offsetX, offsetY);
		super.draw(canvas);
		if (text != null) {
			final Rect bounds = getBounds();
			final float centerY = bounds.centerY();
			final TextDrawableHelper helper = textHelper;
			final TextPaint textPaint = helper.getTextPaint();
			final Paint.FontMetrics fontMetrics = this.fontMetrics;
			textPaint.getFontMetrics(fontMetrics);
			// Ascent is negative, so this centres the glyphs: centerY 50, ascent -20, descent 5
			// gives 57.5, truncated to 57.
			final int textOriginY = (int) (centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f);

			if (helper.getTextAppearance() != null) {
				textPaint.drawableState = getState();
				helper.updateTextPaintDrawState(context);
				// Alpha is applied only when a text appearance is set; 0.5 gives 127.
				textPaint.setAlpha((int) (255f * alpha));
			}
			CharSequence text = this.text;
			canvas.drawText(text, 0, text.length(), bounds.centerX(), textOriginY, textPaint);
		}
		// Undoes the scale and translate so the caller's canvas is left as it was.
		canvas.restore();
	}

	@Override
	public final int getIntrinsicHeight() {
		return (int) Math.max(textHelper.getTextPaint().getTextSize(), minHeight);
	}

	@Override
	public final int getIntrinsicWidth() {
		return (int) Math.max(
				2 * horizontalPadding + (text != null ? textHelper.getTextWidth(text.toString()) : 0),
				minWidth
		);
	}

	// TextDrawableDelegate: a new text size changes the drawn label; the state goes to the shape.
	@Override
	public final void onTextSizeChange() {
		invalidateSelf();
	}

	@Override
	public final boolean onStateChange(int[] state) {
		return super.onStateChange(state);
	}

	@Override
	public final void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		// Rebuilt on every bounds change because the horizontal offset depends on the bounds.
		if (autoShape) {
			final ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
			builder.setBottomEdge(computeShape());
			setShapeAppearanceModel(builder.build());
		}
	}
}
