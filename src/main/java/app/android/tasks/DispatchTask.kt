/*
 * Another kind-dispatched Runnable, fed by target, an int arg and an untyped extra. Kind 1
 * resolves arg to a string key and hands the value in extra to a callback or parks it. Kind 2
 * wraps a SendIntentException in an intent passed back with arg. Kind 0 fades the splash views
 * over arg milliseconds, and every other kind delivers arg and extra to an EventSink.
 */
package app.android.tasks

import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.view.animation.LinearInterpolator
import app.events.EventSink
import app.result.CallbackEntry
import app.result.ResultCallback
import app.support.ValueHolder
import java.io.Serializable

class DispatchTask(target: Any?, arg: Int, kind: Int, extra: Any?) :
    Runnable {
    val kind: Int
    val target: Any?
    val arg: Int
    val extra: Any?

    init {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    override fun run() {
        val argInt: Int = arg
        when (kind) {
            1 -> {
                // Maps arg to a key through registry.a; with no key, nothing happens. With no
                // callback for the key, the key is removed from g and the value is parked in f.
                // With a callback, the value is delivered only if the key was found in d and
                // removed, so each key gets at most one delivery here.
                val registry: androidx.activity.result.a_2 = target as androidx.activity.m_2
                val string: String? = registry.a.get(argInt) as String?
                if (string != null) {
                    val entry: CallbackEntry? = registry.e.get(string) as CallbackEntry?
                    val callback: ResultCallback? =
                        if (entry == null) null else entry.callback
                    val obj: Map<*, *>? = (extra as ValueHolder).value as Map<*, *>?
                    if (callback == null) {
                        registry.g.remove(string)
                        registry.f[string] = obj
                    } else {
                        val m = entry!!.callback
                        if (registry.d.remove(string)) {
                            m.onResult(obj)
                        }
                    }
                }
            }

            2 -> {
                // Packs the exception into an intent with the action and extra named below, then
                // passes it to a together with arg and 0.
                val sendIntentException: IntentSender.SendIntentException? =
                    extra as IntentSender.SendIntentException?
                val sendException: IntentSender.SendIntentException? = sendIntentException
                val intent: Intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        sendException
                    )
                (target as androidx.activity.m_2).a(
                    argInt, 0, intent
                )
            }

            0 -> {
                // Fades overlayView, when present, and splashView from fully opaque to transparent
                // at linear speed over arg milliseconds. For example, arg 300 starts two 300 ms
                // fades together. Only the splash view's fade carries the FadeOutListener.
                val view: View? = (target as SplashScreenController).overlayView
                val obj = arg
                if (view != null) {
                    view.alpha = 1.0f
                    (target as SplashScreenController).overlayView!!.animate().alpha(0.0f).setInterpolator(
                        LinearInterpolator()
                    ).setDuration(obj.toLong()).start()
                }
                (target as SplashScreenController).splashView.alpha = 1.0f
                (target as SplashScreenController).splashView.animate().alpha(0.0f).setInterpolator(LinearInterpolator())
                    .setDuration(obj.toLong())
                    .setListener(extra as FadeOutListener?)
                    .start()
                return
            }

            else -> ((target as androidx.core.splashscreen.e_2).c as EventSink).deliver(argInt, extra as Serializable?)
        }
    }
}
