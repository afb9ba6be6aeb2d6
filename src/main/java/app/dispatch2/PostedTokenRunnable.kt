/*
 * Bundles many small deferred actions into one Runnable: kind selects the action, and target and
 * arg are cast to the types that branch expects, so each kind must be paired with matching objects
 * or run() fails with a ClassCastException. Instances are built elsewhere and handed to handlers,
 * executors or views, and run() does its work on whatever thread runs it. Branches cover work
 * timeouts and constraint updates, deferred results, thread setup, back handling and splash,
 * scripts sent into web views, the in-app browser's status bar, screenshots, blob downloads and
 * cleanup, and job completion. Any kind without its own branch is treated as a coroutine
 * continuation to resume.
 */
package app.dispatch2

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.fragment.app.strictmode.Violation
import androidx.room.U_2
import androidx.work.impl.d_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.t_2
import androidx.work.impl.utils.f_2
import app.android.tasks.AttachState
import app.android.tasks.MessagePostTask
import app.android.tasks.PreDrawHolder
import app.android.tasks.PreDrawListener
import app.transport.SplashListener
import app.wrapper.DelegateHolder
import ca.dalrerix.agnos.impl.Dev
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.fenvaza.erp.BiometricPlugin
import com.fenvaza.erp.ConnectionTokenBridge
import com.fenvaza.erp.DeviceBridge
import com.fenvaza.erp.MainActivity
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalRunnable
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession
import ee.forgr.capacitor_inappbrowser.S_2
import ee.forgr.capacitor_inappbrowser.Z_2
import ee.forgr.capacitor_inappbrowser.a0_2
import ee.forgr.capacitor_inappbrowser.z_2
import app.tracking.TrackedValue
import app.fonts.TypefaceCallback
import app.workspec.WorkSpecId
import app.components.DeferredProvider
import app.components.ResultCollector
import app.concurrent.FutureHolder
import app.concurrent.PriorityRunnable
import app.inject.ResultFuture
import app.splash.DecorViewHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.rx3.SchedulerCoroutineDispatcher
import org.apache.cordova.NativeToJsMessageQueue
import org.json.JSONObject

class PostedTokenRunnable(
    val kind: Int,
    val target: Any,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Runs when a timeout posted by DelayedTaskScheduler.scheduleTimeout elapses, and
            // stops the token's work through the scheduler's launcher.
            0 -> {
                val scheduler = target as DelayedTaskScheduler
                val token = arg as StartStopToken
                scheduler.launcher.stopWork(token, 3)
            }
            1 -> {
                val controllers = target as List<androidx.work.impl.constraints.controllers.a_2>
                val value = (arg as TrackedValue<*>).value
                // Each controller is checked against the same tracked value, and its state is sent
                // with trySend, which does not suspend, so a full or closed channel makes the send
                // fail rather than block this thread.
                for (entry in controllers) {
                    val state = if (entry.controller.isConstrained(value)) {
                        androidx.work.impl.constraints.ConstraintsNotMet(entry.controller.reason)
                    } else {
                        androidx.work.impl.constraints.ConstraintsMet
                    }
                    entry.producer.channel.trySend(state)
                }
            }
            2 -> (target as TypefaceCallback).onFontLoaded(arg as Typeface)
            3 -> Dev.showToastOnUi(target as Dev, arg as String)
            4 -> {
                val listener = target as PreDrawListener
                val attachState = arg as AttachState
                // Cleanup happens only for an attached view: the holder's pending draw flag and
                // action are cleared and the listener leaves the view tree observer. A detached
                // state leaves everything as it was.
                if (attachState.attached) {
                    val holder = listener.owner as PreDrawHolder
                    holder.drawPending = false
                    holder.pendingAction = null
                    holder.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            5 -> {
                val holder = target as DeferredProvider
                val future = arg as ResultFuture
                // A value may be provided only once, so any state other than UNSET makes a second
                // call throw.
                if (holder.state != DeferredProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                synchronized(holder) {
                    val current = holder.router
                    holder.router = null
                    holder.state = future
                    // State is already set when this runs, so a null router fails here after the
                    // update has happened; otherwise the waiting router is handed the value.
                    current!!.handle(future)
                }
            }
            6 -> {
                val collector = target as ResultCollector
                val result = arg as ResultFuture
                // The collector's lock is held while results is checked, which decides where the
                // value goes: before results exists the future itself is queued in pending, and
                // afterwards its value from get() is added directly.
                synchronized(collector) {
                    val merged = collector.results
                    if (merged == null) {
                        collector.pending.add(result)
                    } else {
                        merged.add(result.get())
                    }
                }
            }
            7 -> {
                val body = target as PriorityRunnable
                // The priority and the optional StrictMode policy are set on the thread that runs
                // this, before the wrapped runnable runs, and they stay on that thread afterwards.
                Process.setThreadPriority(body.priority)
                body.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (arg as Runnable).run()
            }
            8 -> {
                val callable = target as Callable<*>
                val future = (arg as DelegateHolder).delegate as FutureHolder
                // Only Exception is captured into the future; an Error thrown by the callable
                // escapes run() and leaves the future unset.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            // On Android 13 and later, at ON_CREATE, the observer registers a callback at priority
            // 0 that forwards system back to the OnBackPressedDispatcher. On older versions this
            // observer registers nothing.
            9 -> (target as ComponentActivity).lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    target.onBackInvokedDispatcher.registerOnBackInvokedCallback(0) {
                        (arg as OnBackPressedDispatcher).onBackPressed()
                    }
                }
            })
            10 -> {
                val controller = target as DecorViewHolder
                val listener = arg as SplashListener
                (controller.splashHolder as SplashScreenViewProvider).view.bringToFront()
                listener.onFinished(controller)
            }
            11 -> {
                val body = target as Runnable
                val guard = arg as U_2
                // guard.a() runs in finally, so it is called whether body completes or throws;
                // kind 27 does the same with target and arg swapped.
                try {
                    body.run()
                } finally {
                    guard.a()
                }
            }
            12 -> {
                val processor = target as d_2
                val workSpecId = arg as WorkSpecId
                // Listeners are notified while holding the processor's lock, each with false.
                synchronized(processor.lock) {
                    processor.listeners.forEach { listener ->
                        listener.onExecuted(workSpecId, false)
                    }
                }
            }
            13 -> {
                val workSpecStore = target as t_2
                // The id reaches f_2.a in its string form, together with the store.
                val workSpecId = (arg as UUID).toString()
                f_2.a(workSpecStore, workSpecId)
            }
            14 -> {
                val mode = target as MockCordovaWebViewImpl.CapacitorEvalBridgeMode
                val messageQueue = arg as NativeToJsMessageQueue
                mode.onNativeToJsMessageAvailable(messageQueue)
            }
            15 -> BiometricPlugin.evaluateScript(target as WebView, arg as StringBuilder)
            16 -> {
                // The JSON is placed into the script unquoted as the event's detail, so it must be
                // a valid JavaScript expression. Any exception from evaluateJavascript is ignored.
                val json = arg as String
                val bridge = target as DeviceBridge
                try {
                    bridge.webView.evaluateJavascript(
                        "window.dispatchEvent(new CustomEvent('bluetooth:state-changed', { detail: $json }));",
                        null
                    )
                } catch (_: Exception) {
                }
            }
            17 -> {
                val url = arg as String
                val activity = target as MainActivity
                activity.bridge.webView.loadUrl(url)
            }
            // The script calls the page's token handler if it is defined and otherwise rejects the
            // token through another window object; errors thrown inside the script are caught by
            // the script itself.
            18 -> {
                // Quoted as a JS string literal so the token cannot break out of the script
                val token = JSONObject.quote(arg as String)
                (target as ConnectionTokenBridge)
                    .bridge.webView.evaluateJavascript(
                        "(function(){try{if(window._menarveNfcFetchToken){window._menarveNfcFetchToken($token);}" +
                            "else{window.MenarveNFC&&window.MenarveNFC.rejectToken($token,'no JS handler');}}catch(e){}})();",
                        null
                    )
            }
            19 -> TerminalSession.a(target as TerminalSession, arg as TerminalRunnable)
            20 -> {
                val exception = arg as Violation
                // The violation is logged with the name passed as target and then rethrown, so
                // run() ends with that exception on whatever thread runs it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${target as String}", exception)
                throw exception
            }
            21 -> {
                val activity = target as a0_2
                // A lookup that finds no such system dimension returns 0, which leaves the bar
                // height at 0.
                val statusBarHeightId = activity.context.resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
                val statusBarHeight = if (statusBarHeightId > 0) {
                    activity.context.resources.getDimensionPixelSize(statusBarHeightId)
                } else {
                    0
                }

                val loadingViewStatusBar = activity.findViewById<View>(
                    ee.forgr.capacitor_inappbrowser.R.id.inappbrowser_loading_view_status_bar
                )

                // Nothing changes when the layout has no loading status bar view.
                if (loadingViewStatusBar != null) {
                    val params = loadingViewStatusBar.layoutParams
                    params.height = statusBarHeight
                    loadingViewStatusBar.requestLayout()

                    val toolbarColor = activity.c.u
                    // A parseable toolbar color paints the bar, and setLoading receives the
                    // negation of a0_2.A(color). A string that parseColor rejects falls back to
                    // black with setLoading(false).
                    if (toolbarColor != null && !toolbarColor.isEmpty()) {
                        try {
                            val color = android.graphics.Color.parseColor(toolbarColor)
                            loadingViewStatusBar.setBackgroundColor(color)
                            val isDarkColor = a0_2.A(color)
                            (arg as DelegateHolder).setLoading(!isDarkColor)
                        } catch (e: IllegalArgumentException) {
                            loadingViewStatusBar.setBackgroundColor(
                                android.graphics.Color.BLACK
                            )
                            (arg as DelegateHolder).setLoading(false)
                        }
                    } else {
                        // With no toolbar color, activity.B() picks black when true and white when
                        // false, and setLoading again receives its negation.
                        val isDarkMode = activity.B()
                        loadingViewStatusBar.setBackgroundColor(
                            if (isDarkMode) {
                                android.graphics.Color.BLACK
                            } else {
                                android.graphics.Color.WHITE
                            }
                        )
                        (arg as DelegateHolder).setLoading(!isDarkMode)
                    }
                }
            }
            22 -> {
                val activity = target as a0_2
                val webView = activity.a
                val callback = arg as Z_2
                if (webView == null) {
                    callback.p("WebView is not initialized")
                    return
                }

                // Each dimension falls back to its measured size when the laid-out size is 0, e.g.
                // width 0 with measuredWidth 1080 captures at 1080. If either is still 0 or less,
                // the capture is refused.
                val width =
                    if (webView.width > 0) webView.width else webView.measuredWidth
                val height =
                    if (webView.height > 0) webView.height else webView.measuredHeight

                if (width <= 0 || height <= 0) {
                    callback.p("WebView is not ready to capture a screenshot")
                    return
                }

                // A failed allocation is caught as OutOfMemoryError and reported through
                // callback.p instead of ending run().
                val bitmap = try {
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                } catch (e: OutOfMemoryError) {
                    callback.p("Not enough memory to allocate screenshot buffer")
                    return
                }

                // The web view is drawn into the bitmap on the current thread, and only the
                // finished bitmap is handed to z_2 on activity.n.
                val canvas = Canvas(bitmap)
                webView.draw(canvas)
                val screenshotTask =
                    z_2(activity, bitmap, callback, width, height)
                activity.n.execute(screenshotTask)
            }
            23 -> (target as Z_2).p(arg as String)
            24 -> {
                val cleanedUp = target as AtomicBoolean
                val webViewToDestroy = arg as WebView
                // getAndSet lets only the first run destroy the web view; later runs see true and
                // do nothing. The flag stays set even when destruction fails, so a failure is
                // logged and not retried.
                if (!cleanedUp.getAndSet(true)) {
                    try {
                        webViewToDestroy.onPause()
                        webViewToDestroy.destroy()
                    } catch (e: Exception) {
                        Log.e("InAppBrowser", "Error destroying WebView: ${e.message}")
                    }
                }
            }
            25 -> {
                val bridge = target as S_2
                val payloadJson = arg as String
                val activity = bridge.a
                // Declared outside the try so the catch can remove a file that was created or
                // partly written before the failure.
                var targetFile: File? = null
                try {
                    val payload = a0_2.g(
                        activity,
                        payloadJson,
                        "Blob download payload is missing"
                    )
                    val base64 = payload.optString("base64", "")
                    if (TextUtils.isEmpty(base64)) {
                        throw IOException("Blob download payload is empty")
                    }

                    val reportedSize = payload.optLong("size", -1)
                    // Decoded byte count estimated from the base64 length minus padding
                    val estimatedSize = if (TextUtils.isEmpty(base64)) {
                        0L
                    } else {
                        val length = base64.length
                        var padding = if (length > 0 && base64[length - 1] == '=') 1 else 0
                        if (length > 1 && base64[length - 2] == '=') {
                            padding++
                        }
                        // For example, a 12-character string ending in one '=' gives 12 * 3 / 4 -
                        // 1 = 8 bytes.
                        length * 3L / 4L - padding
                    }
                    // A missing size (default -1) uses the estimate; otherwise the larger of the
                    // two counts applies, e.g. reported 100 with estimate 8 gives 100. A payload
                    // therefore cannot pass the limit by reporting less than it carries.
                    val effectiveSize = when {
                        reportedSize < 0 -> estimatedSize
                        else -> reportedSize.coerceAtLeast(estimatedSize)
                    }
                    // The size is checked before any file is created, so an oversize payload fails
                    // with nothing on disk.
                    if (effectiveSize > 524288L) {
                        throw IOException("Blob download is too large for the legacy bridge")
                    }

                    val fileName = a0_2.T(
                        payload.optString("fileName", "download")
                    )
                    val sourceUrl = payload.optString("sourceUrl", null)
                    val mimeType = a0_2.D(
                        payload.optString("mimeType", null),
                        fileName
                    )
                    targetFile = activity.r(fileName)

                    // use closes the stream even when writing fails, and a Base64.decode failure
                    // on bad input also reaches the cleanup in the catch.
                    FileOutputStream(targetFile).use { stream ->
                        stream.write(Base64.decode(base64, Base64.DEFAULT))
                    }

                    // Only after the file is fully written is a kind-5 MessagePostTask with the
                    // mime type, file and source URL posted through activity.o.
                    activity.o.post(
                        MessagePostTask(
                            5,
                            activity,
                            mimeType,
                            targetFile,
                            sourceUrl
                        )
                    )
                } catch (e: Exception) {
                    // deleteOnExit is the fallback when delete returns false. If deleting throws,
                    // that error replaces the original one in the report passed to activity.b0.
                    var error = e
                    try {
                        targetFile?.let { file ->
                            if (file.exists() && !file.delete()) {
                                file.deleteOnExit()
                            }
                        }
                    } catch (deleteError: Exception) {
                        error = deleteError
                    }
                    activity.b0(
                        "Failed to save blob download",
                        error,
                        null,
                        null,
                        null
                    )
                }
            }
            // Passing false to jobFinished marks the job done without asking JobScheduler to
            // reschedule it.
            26 -> {
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }
            27 -> {
                val body = arg as Runnable
                val guard = target as U_2
                try {
                    body.run()
                } finally {
                    guard.a()
                }
            }
            else -> {
                // Every kind without its own branch lands here. The continuation resumes with Unit
                // in the calling thread instead of going through the holder's dispatch.
                val holder = arg as SchedulerCoroutineDispatcher
                with(target as CancellableContinuation<Unit>) { holder.resumeUndispatched(Unit) }
            }
        }
    }
}
