package splashscreen.listeners

import android.view.View
import androidx.core.splashscreen.SplashScreenViewProvider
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

    constructor(splashScreen: androidx.core.splashscreen.e_2, view: DecorViewHolder) {
        kind = 1
        field = splashScreen
        item = view
    }

    /**
     * Slots are swapped compared with the other constructor: here field holds the badge's anchor
     * view and item holds the tab view.
     */
    constructor(tabView: TabLayout.TabView, anchorView: View) {
        kind = 0
        item = tabView
        field = anchorView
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
                val anchorView = field as View
                // Hidden anchor views are skipped. Only visible ones are passed to the tab view.
                if (anchorView.visibility == View.VISIBLE) {
                    TabLayout.TabView::class.java.getDeclaredMethod("tryUpdateBadgeDrawableBounds", View::class.java)
                        .apply { isAccessible = true }.invoke(item, anchorView)
                }
            }

            else -> {
                // Layouts before attachment are ignored, and the listener stays registered until
                // one arrives while attached.
                if (view.isAttachedToWindow) {
                    // Removed first, so this branch runs at most once after attachment.
                    view.removeOnLayoutChangeListener(this)
                    val controller = field as androidx.core.splashscreen.e_2
                    val keepOnScreen = controller.f.b()
                    val viewProvider = item as DecorViewHolder
                    if (!keepOnScreen) {
                        val exitListener: SplashListener? = controller.g as SplashListener?
                        if (exitListener != null) {
                            // Cleared before posting, so the listener is used at most once.
                            controller.g = null
                            (viewProvider.splashHolder as SplashScreenViewProvider).view.postOnAnimation(
                                PostedTokenRunnable(
                                    10,
                                    viewProvider,
                                    exitListener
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
