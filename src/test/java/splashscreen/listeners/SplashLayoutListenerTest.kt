package splashscreen.listeners

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.splashscreen.e_2
import androidx.core.splashscreen.f_2
import androidx.core.splashscreen.SplashScreenViewProvider
import app.splash.DecorViewHolder
import app.transport.SplashListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashLayoutListenerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = FrameLayout(activity)
    private val splashView = View(activity)
    private val finished = mutableListOf<DecorViewHolder>()
    private val splash = e_2().apply { g = SplashListener { finished += it } }
    private val holder = DecorViewHolder(SplashScreenViewProvider(splashView))

    private fun relayout(view: View, width: Int) {
        view.layout(0, 0, width, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theFirstLayoutOnScreenHandsTheSplashViewToTheExitListenerOnce() {
        root.addView(splashView)
        val content = View(activity)
        val listener = LayoutChangeListener(splash, holder)
        content.addOnLayoutChangeListener(listener)
        relayout(content, 10)
        assertTrue("not attached yet: ignored", finished.isEmpty())

        root.addView(content)
        activity.setContentView(root)
        relayout(content, 20)
        assertSame(holder, finished.single())
        assertNull(splash.g)
        assertSame("brought to the front", splashView, root.getChildAt(root.childCount - 1))
        relayout(content, 30)
        assertEquals(1, finished.size)
    }

    @Test
    fun whileTheSplashMustStayTheHolderIsKeptForLater() {
        splash.f = f_2 { true }
        val content = View(activity)
        activity.setContentView(root)
        root.addView(content)
        content.addOnLayoutChangeListener(LayoutChangeListener(splash, holder))
        relayout(content, 20)
        assertTrue(finished.isEmpty())
        assertSame(holder, splash.h)
        assertTrue(splash.g is SplashListener)
    }
}
