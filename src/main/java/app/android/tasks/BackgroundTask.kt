/*
 * Packs a deferred action into one Runnable: the integer kind picks a branch of run, and the
 * untyped slots target, arg1 and arg2 carry its inputs, each cast to whatever that branch needs.
 * The branches set up the splash screen, forward plugin calls, load the emoji font, end view
 * transitions, walk a work database query, time out a reader search, handle in-app browser insets,
 * scripts and screenshots, and schedule a transport event. The scheduler constructor also stores a
 * callback, which only the fallback branch reads. A non-null cast to the wrong slot type throws
 * ClassCastException inside run.
 */
package app.android.tasks

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.view.I_2
import androidx.fragment.app.B0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.w0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.t_2
import app.browser.BrowserEventListener
import app.emoji.EmojiConfig
import app.emoji.EmojiFontInitializer
import app.emoji.FontMetadataLoader
import app.emoji.LoaderCallbackWrapper
import app.fonts.FontProviders
import app.loading.LoaderCallback
import app.splash.SplashCondition
import app.splash.SplashExitListener
import app.transport.TransportContext
import app.transport.TransportEvent
import app.transport.backend.TransportBackend
import app.transport.callback.ScheduleCallback
import app.transport.decorating.DecoratingBackend
import app.transport.scheduling.DefaultScheduler
import app.transport.scheduling.ScheduleTask
import app.transport.store.EventStore
import app.ui.HostActivity
import app.work.model.NameQuery
import app.work.model.WorkSpecQueries
import com.capacitorjs.plugins.statusbar.StatusBarPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.fenvaza.erp.BiometricPlugin
import com.fenvaza.erp.EmptyTerminalCallback
import com.fenvaza.erp.NfcTerminalBridge
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.stripeterminal.external.callable.Cancelable
import ee.forgr.capacitor_inappbrowser.InAppBrowserPlugin
import ee.forgr.capacitor_inappbrowser.Z_2
import ee.forgr.capacitor_inappbrowser.a0_2
import java.util.Hashtable
import java.util.concurrent.ThreadPoolExecutor

class BackgroundTask : Runnable {
    /**
     * Selects the branch of run: 0 to 13 have their own branches, and every other value runs the
     * transport scheduling branch.
     */
    val kind: Int
    /**
     * The object the branch acts on; arg1 and arg2 are its inputs, and what each slot holds
     * differs per kind.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    private var callback: ScheduleCallback? = null

    /**
     * Slot order matches the fallback branch's casts: target is the scheduler, arg1 the transport
     * context and arg2 the event.
     */
    constructor(
        scheduler: DefaultScheduler?, transportContext: TransportContext?, callback: ScheduleCallback?, event: TransportEvent?
    ) {
        // Fixes kind at 14, which falls to the else branch; that branch reports the outcome to callback.
        this.kind = 14
        this.target = scheduler
        this.arg1 = transportContext
        this.arg2 = event
        this.callback = callback
    }

    /**
     * The caller must pick slot types that match the casts in the branch for kind. Callback stays
     * null here, so a fallback branch reached this way reports its outcome to nobody.
     */
    constructor(target: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Nothing follows the when, so the early returns in some branches only end run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Installs the splash screen on the activity and hands it a SplashCondition built
                // from the controller. It then hooks a mode 0 PreDrawListener onto the content
                // view, so the settings in arg2 drive the timed display.
                val controller = target as SplashScreenController
                val activity = arg1 as HostActivity
                // The Android 12 splash screen API is only available from SDK 31 on
                val splashScreen: androidx.core.splashscreen.e_2
                if (Build.VERSION.SDK_INT >= 31) {
                    splashScreen = androidx.core.splashscreen.d_2(activity)
                } else {
                    splashScreen = androidx.core.splashscreen.e_2(activity)
                }
                splashScreen.a()
                splashScreen.d(SplashCondition(controller, 6))
                // With a fadeOutDuration of zero or less, no SplashExitListener is registered.
                if (controller.config.fadeOutDuration > 0) {
                    splashScreen.e(SplashExitListener(1, controller, activity))
                }
                val view = activity.findViewById<View>(android.R.id.content)
                // The listener kept in preDrawListener is the same instance that is registered on
                // the content view's tree observer.
                controller.contentView = view
                // In mode 0, the first pre-draw pass marks the controller visible and posts a task
                // delayed by the settings' showDuration; every pass returns false.
                controller.preDrawListener = PreDrawListener(controller, arg2 as SplashScreenSettings?)
                view.viewTreeObserver.addOnPreDrawListener(controller.preDrawListener)
            }

            1 -> {
                // Forwards the flag and plugin call to the plugin's static g; null values are
                // passed through.
                StatusBarPlugin.g(
                    target as StatusBarPlugin,
                    arg1 as Boolean?,
                    arg2 as PluginCall?
                )
            }

            2 -> {
                // Builds an emoji font config for the initializer's context and starts its loader
                // on the given executor. Any failure goes to callback.onFailed, and the executor
                // is then shut down.
                val initializer = target as EmojiFontInitializer
                val callback = arg1 as LoaderCallback
                val threadPoolExecutor = arg2 as ThreadPoolExecutor
                try {
                    val config: EmojiConfig = FontProviders.createConfig(
                        initializer.context
                    ) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // A loader of any other type throws ClassCastException, which the Throwable
                    // catch also reports through onFailed.
                    val loader = config.loader as FontMetadataLoader
                    // The executor is set while holding the loader's own lock.
                    synchronized(loader.lock) {
                        loader.executor = threadPoolExecutor
                    }
                    config.loader.load(LoaderCallbackWrapper(callback, threadPoolExecutor))
                } catch (th: Throwable) {
                    callback.onFailed(th)
                    // The executor is shut down only on failure; on success it stays running for
                    // the loader.
                    threadPoolExecutor.shutdown()
                }
                return
            }

            3 -> {
                ((target as ViewGroup)).endViewTransition(arg1 as View?)
                (arg2 as androidx.fragment.app.f_2).c.a.c(arg2 as androidx.fragment.app.f_2)
            }

            4 -> {
                (arg2 as androidx.fragment.app.n_2?)!!
                val fastOutLinearInInterpolator: Fragment = (target as B0_2).c
                val fragment2: Fragment = (arg1 as B0_2).c

                val z = (arg2 as androidx.fragment.app.n_2).o
                (arg2 as androidx.fragment.app.n_2?)!!.n
                val callback2 = if (z) {
                    fragment2.enterTransitionCallback
                } else {
                    fastOutLinearInInterpolator.enterTransitionCallback
                }
            }

            // A null Rect throws NullPointerException here.
            5 -> w0_2.j(arg1 as View?, (arg2 as Rect?)!!)
            6 -> {
                // Runs a NameQuery built from arg1 against the database's DAO. For each string in
                // the returned list, it calls f_2.a with arg2; an empty result makes no calls.
                val dao: WorkSpecQueries = (target as WorkDatabase).f()
                val query = NameQuery(arg1 as String, 9)
                val removeTagsForWorkSpecIds =
                    androidx.room.util.b_2.k(dao.database, true, false, query) as List<*>
                val it: Iterator<*> = removeTagsForWorkSpecIds.iterator()
                while (it.hasNext()) {
                    androidx.work.impl.utils.f_2.a(arg2 as t_2?, it.next() as String)
                }
            }

            7 -> MockCordovaWebViewImpl.a(
                target as MockCordovaWebViewImpl,
                arg1 as String?,
                arg2 as ValueCallback<String>?
            )

            // Forwards arg1 and the plugin call to BiometricPlugin.handleCall on the plugin held
            // in target.
            8 -> BiometricPlugin.handleCall(
                target as BiometricPlugin,
                arg1 as String?,
                arg2 as PluginCall?
            )

            9 -> {
                // arg1 is a one-element array used as a mutable flag. The branch acts only while
                // the flag is still false and the bridge has no connected reader.
                val bridge = target as NfcTerminalBridge
                val searchFinished = arg1 as BooleanArray
                if (!searchFinished[0] && bridge.connectedReader == null) {
                    // The flag is set before cancelling, so a later run of this task, or any other
                    // holder of the same array, finds it true and does nothing.
                    searchFinished[0] = true
                    // Errors from cancelling discovery are swallowed, so the error below is still
                    // sent.
                    try {
                        (bridge.discoveryCancelable as Cancelable?)?.cancel(EmptyTerminalCallback(2))
                    } catch (ignored: Exception) {
                    }
                    // arg2 is passed as sendError's first argument, with the code
                    // no_reader_available.
                    bridge.sendError(
                        arg2 as String?, "no_reader_available",
                        "No se encontró ningún lector compatible (NFC integrado, Bluetooth ni Wi-Fi)."
                    )
                }
            }

            // Forwards the OTA result and its data table to BBDeviceOTAController.b.
            10 -> BBDeviceOTAController.b(
                target as BBDeviceOTAController,
                arg1 as BBDeviceOTAController.OTAResult?,
                arg2 as Hashtable<Any?, Any>?
            )

            11 -> {
                // Clears and re-requests focus on the activity's view h. It then requests layout
                // and calls I_2.c on arg1, on the root view in arg2 when that is non-null, on h's
                // parent when it is a View, and last on h.
                val webView = arg1 as View?
                val activityRootView = arg2 as View?
                val inAppBrowserActivity = target as a0_2
                val wv = inAppBrowserActivity.h
                try {
                    wv.clearFocus()
                    wv.requestFocus()
                    // A null arg1 throws NullPointerException here; the catch turns it into a
                    // warning, and the later steps are skipped.
                    webView!!.requestLayout()
                    I_2.c(webView)

                    activityRootView?.apply {
                        requestLayout()
                        I_2.c(this)
                    }
                    wv.parent?.let { p ->
                        if (p is View) {
                            p.requestLayout()
                            I_2.c(p)
                        }
                    }

                    wv.requestLayout()
                    I_2.c(wv)
                } catch (e: Exception) {
                    // Any exception only logs a warning; steps done before the failure stay
                    // applied.
                    Log.w("InAppBrowser", "Failed to restore host window insets after dismiss: ${e.message}")
                }
            }

            12 -> {
                // Runs script arg2 in WebView arg1 only when the activity's F flag is false and
                // its current WebView a is the same object as arg1. Otherwise it logs and returns,
                // so a script queued for a replaced or cleared WebView is dropped.
                val inAppBrowserActivity = target as a0_2
                val webView = inAppBrowserActivity.a

                // This is an identity comparison (!==), so a different WebView object counts as
                // unavailable even if it is equal.
                if (inAppBrowserActivity.F || webView == null || webView !== (arg1 as WebView?)) {
                    Log.w("InAppBrowser", "Skipping blob download bridge dispatch because the WebView is no longer available")
                    return
                }

                (arg1 as WebView?)!!.evaluateJavascript(arg2 as String?, null)
            }

            13 -> {
                // The event is built only when options c and its r are both non-null. It copies
                // every key of arg1 into a new JSObject, adds the listener's browserId as id and
                // notifies the plugin's screenshotTaken listeners. arg1 is then passed to arg2's m
                // whether or not an event was sent.
                val inAppBrowserActivity = target as a0_2
                val options = inAppBrowserActivity.c
                val json = arg1 as JSObject?
                options?.let { bo ->
                    bo.r?.let {
                        val info = it as BrowserEventListener
                        val data = JSObject()

                        // A null arg1 throws here whenever a listener is present.
                        val keys = json!!.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            data.put(key, json.opt(key))
                        }

                        // Put after the copy, so an id key already in arg1 is overwritten.
                        data.put("id", info.browserId as String?)

                        (info.plugin as InAppBrowserPlugin?)!!.notifyListeners("screenshotTaken", data)
                    }
                }

                (arg2 as Z_2?)!!.m(json)
            }

            else -> {
                // Looks up the backend by name, decorates the event and stores it through the
                // scheduler's guard in a critical section. The callback receives null on success
                // or the exception on failure.
                val transportContext = arg1 as TransportContext
                val backendName = transportContext.backendName
                val event = arg2 as TransportEvent?
                val scheduler = target as DefaultScheduler
                val logger = DefaultScheduler.LOGGER
                try {
                    val backend: TransportBackend? = scheduler.backendRegistry.get(backendName)
                    // An unregistered backend is logged and reported to the callback, and the event is
                    // dropped.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // Every registered backend must be a DecoratingBackend; any other type
                        // throws ClassCastException, which the catch reports.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        // The storing work is wrapped in a task so that it runs inside the guard's
                        // runCriticalSection.
                        val task = ScheduleTask(scheduler, transportContext, decorated, 0)
                        (guard as EventStore).runCriticalSection(task)
                        // Success is signalled only after runCriticalSection returns without
                        // throwing.
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup, decoration or storage are logged and reported to the
                    // callback, not rethrown.
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
                return
            }
        }
    }
}
