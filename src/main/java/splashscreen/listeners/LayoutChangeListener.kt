package splashscreen.listeners

import android.view.View
import androidx.core.splashscreen.f_2
import androidx.core.splashscreen.h_2
import app.dispatch2.PostedTokenRunnable
import app.splash.DecorViewHolder
import app.transport.SplashListener
import com.google.android.material.tabs.TabLayout

/**
 * Layout listener shared by a tab view (kind 0) and the splash screen view (kind 1).
 */
class LayoutChangeListener : View.OnLayoutChangeListener  {
    @JvmField
    val kind: Int
    @JvmField
    val field: Any
    @JvmField
    val item: Any

    constructor(backingViewObserver: androidx.core.splashscreen.e_2, view: DecorViewHolder) {
        kind = 1
        field = backingViewObserver
        item = view
    }

    /**
     * Slots are swapped compared with the other constructor: here field holds the tab view and
     * item holds the tab layout.
     */
    constructor(tabLayout: TabLayout.TabView, tabView: View) {
        kind = 0
        item = tabLayout
        field = tabView
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                val tabView = field as View
                // Hidden tab views are skipped. Only visible ones are passed to the tab layout.
                if (tabView.visibility == View.VISIBLE) {
                    TabLayout.TabView::class.java.getDeclaredMethod("tryUpdateBadgeDrawableBounds", View::class.java)
                        .apply { isAccessible = true }.invoke(item, tabView)
                }
            }

            else -> {
                // Layouts before attachment are ignored, and the listener stays registered until
                // one arrives while attached.
                if (view.isAttachedToWindow) {
                    // Removed first, so this branch runs at most once after attachment.
                    view.removeOnLayoutChangeListener(this)
                    val controller = field as androidx.core.splashscreen.e_2
                    val keepOnScreen = (controller.f as f_2).b()
                    val viewProvider = item as DecorViewHolder
                    if (!keepOnScreen) {
                        val token: SplashListener? = controller.g as SplashListener?
                        if (token != null) {
                            // Cleared before posting, so the token is used at most once.
                            controller.g = null
                            (viewProvider.splashHolder as h_2).b().postOnAnimation(
                                PostedTokenRunnable(
                                    10,
                                    viewProvider,
                                    token
                                )
                            )
                        }
                    } else {
                        // While the splash screen must stay visible, the holder is stored on the
                        // controller instead of posting.
                        controller.h = viewProvider
                    }
                }
            }
        }
    }
}
