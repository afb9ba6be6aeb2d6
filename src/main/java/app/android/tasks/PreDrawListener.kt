/*
 * Pre-draw hook whose kind selects the behaviour. Mode 0 starts the timed splash display; mode 1
 * cancels frames while a condition's b() is true, then detaches and posts a deferred task with the
 * stored exit listener. Other modes only cancel frames while b() is true and then detach.
 * Returning false from onPreDraw cancels the current frame, so this listener decides whether the
 * screen draws.
 */
package app.android.tasks

import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import app.deferred.DeferredRunnable
import app.splash.SplashExitListener
import app.support.ValueHolder

class PreDrawListener : ViewTreeObserver.OnPreDrawListener {
    /**
     * Selects the branch of onPreDraw. In mode 0, owner is the controller and delay holds the
     * settings; in other modes, delay holds the target passed in and owner the view.
     */
    val kind: Int
    val delay: Any?
    val owner: Any?

    constructor(target: androidx.core.splashscreen.e_2?, view: View?, kind: Int) {
        this.kind = kind
        this.delay = target
        this.owner = view
    }

    constructor(controller: SplashScreenController?, settings: SplashScreenSettings?) {
        this.kind = 0
        this.owner = controller
        this.delay = settings
    }

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val controller = owner as SplashScreenController
                // The visible flag makes the post happen once, and nothing is posted after hiding
                // has started. This mode returns false on every pass and never removes itself.
                if (!controller.visible && !controller.hiding) {
                    controller.visible = true
                    val providerInfo = delay as SplashScreenSettings
                    val handler: Handler = Handler(controller.context.getMainLooper())
                    // The delay is showDuration in milliseconds; for example, 2000 posts the task
                    // two seconds after the first qualifying pass.
                    handler.postDelayed(DeferredRunnable(4, this, providerInfo), providerInfo.showDuration.toLong())
                }
                return false
            }

            1 -> {
                val splashScreen = delay as androidx.core.splashscreen.e_2
                val condition = splashScreen.f
                // While b() is true, the frame is cancelled and the listener stays attached.
                if (condition.b()) {
                    return false
                }
                (owner as View).viewTreeObserver.removeOnPreDrawListener(this)
                val viewProvider = splashScreen.h as ValueHolder?
                if (viewProvider != null) {
                    val exitListener = splashScreen.g as SplashExitListener?
                    if (exitListener != null) {
                        // g is cleared before posting, so the exit listener is handed off only
                        // once.
                        splashScreen.g = null
                        (viewProvider.value as androidx.core.splashscreen.SplashScreenViewProvider).view.postOnAnimation(DeferredRunnable(10, viewProvider, exitListener))
                    }
                }
            }

            else -> {
                if ((delay as androidx.core.splashscreen.d_2).f.b()) {
                    return false
                }
                (owner as View?)!!.viewTreeObserver.removeOnPreDrawListener(this)
            }
        }
        return true
    }
}
