package app.chip;

import text.TextDrawableCallback;
import text.TextLayoutHelper;

import profileinstaller.FixedCornerSize;
import profileinstaller.ShapeAppearanceBuilder;
import profileinstaller.ShapeWithOffset;
import profileinstaller.ShapedDrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * Text label drawn on a shaped background, shifted sideways to stay inside the visible window
 * frame.
 */
public final class LabelDrawable extends ShapedDrawable implements TextDrawableCallback {

	public final Context context;

	public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

	public final TextLayoutHelper textHelper;

	public CharSequence text;
	public int horizontalPadding;
	public int minWidth;
	public int minHeight;

	public boolean autoShape;
	public int cornerRadius;
	public int margin;
	public int anchorX;

	public final LayoutChangeListener layoutListener = new LayoutChangeListener(this, 0);

	public final Rect windowFrame = new Rect();

	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float pivotX = 0.5f;
	public float pivotY = 0.5f;
	public float alpha = 1.0f;

	public LabelDrawable(Context context, int defStyleRes) {
		super(context, null, 0, defStyleRes);
		this.textHelper = new TextLayoutHelper(this);
		this.context = context;
		TextPaint textPaint = textHelper.textPaint;
		// Center alignment makes drawText's x the horizontal middle of the bounds.
		textPaint.density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	// keeps the drawable inside the visible window frame
	public final float getHorizontalOffset() {
		final Rect frame = windowFrame;
		// A negative result shifts the label left. With frame right 1080, bounds right 200,
		// anchorX 900 and margin 16, it returns -36.
		if (frame.right - getBounds().right - anchorX - margin < 0) {
			return frame.right - getBounds().right - anchorX - margin;
		}
		if (frame.left - getBounds().left - anchorX + margin > 0) {
			return frame.left - getBounds().left - anchorX + margin;
		}
		return 0f;
	}

	public final ShapeWithOffset computeShape() {
		final float offset = -getHorizontalOffset();
		// The offset is clamped to half of width minus √2·radius. Width 100 and radius 20 give
		// ±35.86.
		final float maxCornerSize = (float) ((getBounds().width() - (Math.sqrt(2) * cornerRadius)) / 2d);
		return new ShapeWithOffset(new FixedCornerSize(cornerRadius), Math.min(Math.max(offset, -maxCornerSize), maxCornerSize));
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.save();
		final float offsetX = getHorizontalOffset();
		// Raises the label by (√2−1)·radius, so radius 20 gives -8.28.
		final float offsetY = (float) -(Math.sqrt(2) * cornerRadius - cornerRadius);
		canvas.scale(
				scaleX,
				scaleY,
				getBounds().left + getBounds().width() * pivotX,
				getBounds().top + getBounds().height() * pivotY
		);
		// The translation comes after the scale, so the offset is scaled too.
		canvas.translate(offsetX, offsetY);
		super.draw(canvas);
		if (text != null) {
			final Rect bounds = getBounds();
			final float centerY = bounds.centerY();
			final TextLayoutHelper helper = textHelper;
			final TextPaint textPaint = helper.textPaint;
			final Paint.FontMetrics fontMetrics = this.fontMetrics;
			textPaint.getFontMetrics(fontMetrics);
			// Centers the glyphs on the bounds, since ascent is negative. Ascent -30, descent 8
			// and centerY 50 give a baseline of 61.
			final int textOriginY = (int) (centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f);

			if (helper.fontLoader != null) {
				textPaint.drawableState = getState();
				helper.fontLoader.updatePaint(context, textPaint, helper.appearanceConfig);
				// Alpha is applied only when a font loader updated the paint.
				textPaint.setAlpha((int) (255f * alpha));
			}
			CharSequence text = this.text;
			canvas.drawText(text, 0, text.length(), bounds.centerX(), textOriginY, textPaint);
		}
		canvas.restore();
	}

	@Override
	public final int getIntrinsicHeight() {
		return (int) Math.max(textHelper.textPaint.getTextSize(), minHeight);
	}

	@Override
	public final int getIntrinsicWidth() {
		// Padding on both sides plus the text width, but never less than minWidth.
		return (int) Math.max(
				2 * horizontalPadding + (text != null ? textHelper.measureWidth(text.toString()) : 0),
				minWidth
		);
	}

	@Override
	public final void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		// The edge shape depends on the bounds, so it is rebuilt on every bounds change.
		if (autoShape) {
			final ShapeAppearanceBuilder builder = state.shapeModel.toBuilder();
			builder.edge = computeShape();
			setShapeAppearanceModel(builder.build());
		}
	}
}
