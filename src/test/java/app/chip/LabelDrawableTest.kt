package app.chip

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.shape.ShapePath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class LabelDrawableTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theAnchorsLayoutKeepsTheLabelInsideTheVisibleFrame() {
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

    @Test
    fun theMarkerMovesBackTowardsTheAnchorButStaysOnTheLabel() {
        val label = LabelDrawable(activity, 0).apply {
            autoShape = true; cornerRadius = 20; margin = 16; anchorX = 1000; windowFrame.set(0, 0, 1080, 1920)
        }
        label.setBounds(0, 0, 100, 40) // shifted 36 left; the marker may move (100 - 20*sqrt(2))/2 at most
        val edge = ShapePath().also { label.shapeAppearanceModel.bottomEdge.getEdgePath(100f, 50f, 1f, it) }
        assertEquals(50 - (100 - 20 * sqrt(2f)) / 2, (edge.startX + edge.endX) / 2, 0.01f)
    }
}
