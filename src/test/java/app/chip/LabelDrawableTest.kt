package app.chip

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LabelDrawableTest {
    @Test
    fun theAnchorsLayoutKeepsTheLabelInsideTheVisibleFrame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        val params = FrameLayout.LayoutParams(10, 10).apply { leftMargin = 250 }
        val root = FrameLayout(activity).apply { addView(anchor, params) }
        val label = LabelDrawable(activity, 0).apply { margin = 16; setBounds(0, 0, 200, 40) }
        anchor.addOnLayoutChangeListener(label.layoutListener)
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()

        val frame = Rect().also(anchor::getWindowVisibleDisplayFrame)
        assertEquals(frame, label.windowFrame)
        assertEquals(IntArray(2).also(anchor::getLocationOnScreen)[0], label.anchorX)
        assertEquals("right edge", frame.right - 16f, label.anchorX + 200 + label.horizontalOffset, 0f)

        params.leftMargin = 0
        anchor.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("left edge", frame.left + 16f, label.anchorX + label.horizontalOffset, 0f)
    }
}
