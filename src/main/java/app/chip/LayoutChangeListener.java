/*
 * Forwards a view's layout changes to a target chosen by kind; kind 0 treats the target as a
 * LabelDrawable, storing the view's on-screen x in anchorX and the window's visible display frame
 * in windowFrame, which its horizontal offset reads.
 */
package app.chip;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                LabelDrawable labelDrawable = (LabelDrawable) target;
                labelDrawable.getClass();
                int[] loc = new int[2];
                // Screen coordinates, matching the space of the display frame below.
                v.getLocationOnScreen(loc);
                labelDrawable.anchorX = loc[0];
                v.getWindowVisibleDisplayFrame(labelDrawable.windowFrame);
                break;
            default:
                throw null;
        }
    }
}
