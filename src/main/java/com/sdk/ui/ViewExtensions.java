/*
 * Provides static helpers for views: switching an action button's visibility together with its
 * click listener, turning a drawable resource into an Icon, and moving accessibility focus to a
 * view. No helper keeps state between calls.
 */
package com.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.sdk.widget.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewExtensions {

    // Shows the view with the given click action, or hides it and clears the listener.
    public static final void setClick(@NotNull ActionButton view, boolean isActive, @NotNull final Function0<Unit> onClick) {
        if (isActive) {
            view.setVisibility(View.VISIBLE);
            // The listener ignores the clicked view and simply runs onClick, so the callback gets
            // no access to the view.
            view.setOnClickListener(it -> onClick.invoke());
        } else {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }
    }

    // Renders the drawable at its intrinsic size into a bitmap-backed icon.
    @Nullable
    public static final Icon toIcon(@NotNull Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap sourceBitmap = bitmapDrawable.getBitmap();
                if (sourceBitmap == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }

                // The source bitmap is reused when its pixel size equals the drawable's intrinsic
                // size; otherwise it is resampled with filtering. For example, a 48×48 bitmap that
                // reports a 96×96 intrinsic size becomes a new 96×96 bitmap.
                if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                    bitmap = bitmapDrawable.getBitmap();
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                }
            } else {
                // The current bounds are saved because drawing at intrinsic size needs
                // setBounds(0, 0, width, height). Restoring them afterwards leaves the drawable's
                // bounds as they were for other users of it.
                int left = drawable.getBounds().left;
                int top = drawable.getBounds().top;
                int right = drawable.getBounds().right;
                int bottom = drawable.getBounds().bottom;
                // ARGB_8888 keeps an alpha channel, so transparent areas of the drawable stay
                // transparent in the icon.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(bitmap));
                drawable.setBounds(left, top, right, bottom);
            }

            return Icon.createWithBitmap(bitmap);
        }
    }

    @SuppressLint({"AccessibilityFocus"})
    public static final void requestAccessibilityFocus(@NotNull View view) {
        // The action moves accessibility focus to this view. The annotation above silences the
        // AccessibilityFocus lint check for this call.
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }
}
