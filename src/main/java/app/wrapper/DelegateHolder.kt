/*
 * Wraps one untyped delegate and implements many interfaces on top of it, so each method casts
 * delegate to the type it needs. The groups of methods cover a WebView message listener, a WebView
 * provider factory, URL parameter encoding over a Ktor ParametersBuilder, a Room query binder, a
 * ContentInfo builder, a NestedScrollView fling target, a menu callback, a migration map and a
 * state flow. The constructor that built the object decides which group can be called. Calling any
 * other group fails at its cast with ClassCastException. accept overwrites delegate at runtime,
 * replacing whatever the constructor stored.
 */
package app.wrapper

import android.content.ClipData
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller
import android.webkit.WebView

import androidx.core.view.ContentInfoCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.datastore.core.B_2
import androidx.datastore.core.z_2
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebMessagePortImpl
import androidx.webkit.internal.JavaScriptReplyProxyImpl as JsReplyPeer
import androidx.webkit.internal.WebViewProviderFactory

import com.getcapacitor.PluginCall

import io.ktor.http.u_2
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable
import java.util.LinkedHashMap
import java.util.TreeMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import androidx.appcompat.view.menu.SubMenuBuilder

import androidx.appcompat.view.menu.BaseMenuPresenter as ActionMenuPresenter
import widget.TextViewSuperCaller

import androidx.room.migration.Migration

import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.MaterialShapeDrawable as ShapeDrawable

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import accessibility.ProviderBridge

import messaging.Payload

import androidx.core.os.HandlerCompat as HandlerCompatHelper

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import androidx.sqlite.db.SupportSQLiteQuery as SqlQuery
import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.messagePayload
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface

// One holder serving many roles; what the delegate is depends on the constructor that was used.
open class DelegateHolder : WebMessageListenerBoundaryInterface, WebViewProviderFactory,
    androidx.core.view.DifferentialMotionFlingTarget, androidx.core.view.c_2, SqlQuery, u_2, Consumer<Any>,
    MenuCallback, TextViewSuperCaller {
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * The builder stores names and values in encoded form. entries, appendAll, getAll and names
     * convert between that store and decoded strings for callers.
     */
    constructor(encodedParametersBuilder: ParametersBuilder) {
        delegate = encodedParametersBuilder
    }

    /**
     * Kind 16 stores a state flow seeded with B_2.b, 18 an empty migration map, and 20 a
     * main-looper Handler. Any other value stores a ProviderBridge built around this holder.
     */
    constructor(kind: Int) {
        when (kind) {
            16 -> {
                delegate = MutableStateFlow<z_2<*>>(B_2.b)
            }
            18 -> delegate = LinkedHashMap<Int, TreeMap<Int, Migration>>()
            20 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // On API 28 and later, HandlerCompat.createAsync gives an asynchronous handler.
                // Older versions call the three-argument Handler constructor by reflection, with
                // async set to true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerCompatHelper.createAsync(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: Exception) {
                        // If the constructor cannot be found or invoked, a warning is logged and a
                        // plain Handler on the main looper is used. If the constructor itself
                        // threw, a RuntimeException or Error cause is rethrown as is, and any
                        // other cause is wrapped in RuntimeException.
                        when (e) {
                            is IllegalAccessException, is InstantiationException, is NoSuchMethodException -> {
                                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                                Handler(mainLooper)
                            }
                            is InvocationTargetException -> {
                                val cause = e.cause
                                if (cause is RuntimeException) {
                                    throw cause
                                }
                                if (cause is Error) {
                                    throw cause
                                }
                                throw RuntimeException(cause)
                            }
                            else -> throw e
                        }
                    }
                }
                delegate = handler
            }
            else -> delegate = ProviderBridge(this)
        }
    }

    /**
     * The platform ContentInfo.Builder is needed by build, setLinkUri, setFlags and setExtras,
     * which all forward to it.
     */
    constructor(data: ClipData, source: Int) {
        delegate = ContentInfo.Builder(data, source)
    }

    /**
     * delegate stays null, so any method that casts it to a non-null type throws.
     */
    constructor()

    // WebMessageListenerBoundaryInterface

    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler,  // WebMessageBoundaryInterface
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler  // JsReplyProxyBoundaryInterface proxy
    ) {
        // castToSuppLibClass wraps the invocation handler in a proxy of the boundary interface,
        // and !! turns a null result into NullPointerException.
        val messageBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebMessageBoundaryInterface::class.java, message
        )!!
        // Each port handler is wrapped in webkit's port so the listener receives it with the message.
        val portBoundaryInterfaceList: Array<InvocationHandler> = messageBoundaryInterface.ports
        // The array has one slot per incoming port, and the loop fills every index, so no null
        // entries reach Payload.
        val portsList = arrayOfNulls<WebMessagePortCompat>(portBoundaryInterfaceList.size)
        for (j in portBoundaryInterfaceList.indices) {
            portsList[j] = WebMessagePortImpl(portBoundaryInterfaceList[j])
        }
        // When FeatureRegistry reports array-buffer support, the payload is read through its typed
        // boundary interface. Otherwise the plain data is used. An unknown type code yields null,
        // and the listener is then not called.
        val messagePayload: Payload? = if (FeatureRegistry.messageArrayBuffer.isSupported()) {
            val payloadBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java, messageBoundaryInterface.messagePayload
            )!!
            // 0 is a string payload, 1 an array buffer payload
            when (payloadBoundary.type) {
                0 -> Payload(payloadBoundary.asString, portsList)
                1 -> Payload(payloadBoundary.asArrayBuffer, portsList)
                else -> null
            }
        } else {
            Payload(messageBoundaryInterface.data, portsList)
        }
        messagePayload?.let {
            val replyProxyBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            )!!
            // getOrCreatePeer returns the peer already attached to this proxy, or stores the one
            // the Callable creates. Messages through the same reply proxy therefore share one
            // JsReplyPeer.
            val jsReplyPeer = replyProxyBoundaryInterface.getOrCreatePeer(
                Callable<Any> { JsReplyPeer(replyProxyBoundaryInterface) }
            ) as JsReplyPeer
            // This listener only works when built from a WebMessageListener delegate (Capacitor's MessageHandler).
            (delegate as WebViewCompat.WebMessageListener).onPostMessage(
                view!!, messagePayload, sourceOrigin!!, isMainFrame, jsReplyPeer
            )
        }
    }

    // Features supported by this message listener

    override fun getSupportedFeatures(): Array<String> {
        // Both feature names are reported, so the array-buffer branch in onPostMessage can receive
        // typed payloads.
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    // WebViewProviderFactory

    override fun getStatics(): StaticsBoundaryInterface {
        // Each provider-factory getter needs a WebViewProviderFactoryBoundaryInterface delegate
        // and rewraps the handler it returns in the requested boundary interface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        )!!
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        )!!
    }

    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        val unwrapped = (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java, unwrapped
        )!!
    }

    override fun getWebViewFeatures(): Array<String> {
        // The feature names are plain strings, so they are returned without proxy wrapping.
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getServiceWorkerController(): ServiceWorkerControllerBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ServiceWorkerControllerBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).serviceWorkerController
        )!!
    }

    override fun getTracingController(): TracingControllerBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            TracingControllerBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).tracingController
        )!!
    }

    override fun getProxyController(): ProxyControllerBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ProxyControllerBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).proxyController
        )!!
    }

    // Parameters builder

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Names are decoded without plusIsSpace, while values are decoded with it, so a + in a
        // value becomes a space but stays a + in a name. If two encoded names decode alike, for
        // example %41 and A, associate keeps the later one.
        return (delegate as ParametersBuilder).entries().associate { (name, values) -> name.decodeURLQueryComponent() to values.map { it.decodeURLQueryComponent(plusIsSpace = true) } }.entries
    }

    /**
     * Values are encoded with spaces turned into plus signs. For example, a b is stored as a+b,
     * and getAll decodes it back to a b.
     */
    override fun appendAll(name: String, values: List<String>) {
        val encodedName = name.encodeURLParameter(false)
        val encodedValues = values.map { it.encodeURLParameter(true) }
        (delegate as ParametersBuilder).appendAll(encodedName, encodedValues)
    }

    override fun getAll(name: String): List<String>? {
        val encodedName = name.encodeURLParameter(false)
        // An absent name returns null, not an empty list.
        val values = (delegate as ParametersBuilder).getAll(encodedName) ?: return null
        return values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
    }

    override fun names(): Set<String> {
        // toSet merges names that decode to the same string.
        return (delegate as ParametersBuilder).names().map { it.decodeURLQueryComponent() }.toSet()
    }

    // Consumer

    override fun accept(value: Any) {
        // The received value replaces delegate. The cast throws ClassCastException for a non-null
        // value that is not a Disposable.
        delegate = value as Disposable?
    }

    // MenuCallback

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // A closing sub-menu closes its root menu with close(false) before the presenter's
        // callback, if one is set, is notified.
        if (menu is SubMenuBuilder) {
            menu.getRootMenu().close(false)
        }
        val callback = (delegate as ActionMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = delegate as ActionMenuPresenter
        // The presenter's private mMenu is read by reflection. If the sub-menu is that same menu,
        // false is returned and nothing is forwarded.
        if (subMenu === ActionMenuPresenter::class.java.getDeclaredField("mMenu").apply { isAccessible = true }.get(presenter)) {
            return false
        }
        // the sub-menu must carry an item
        (subMenu as SubMenuBuilder).item!!
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    // SqlQuery

    override fun bindTo(statement: SqlStatement) {
        // SQLite binding indices start at 1, so the loop begins at 1 and slot 0 of each array is
        // not read. For example, bindingTypes of size 3 binds indices 1 and 2. Any code other than
        // 1 to 5 binds nothing.
        val query = delegate as androidx.room.driver.e_2
        val length = query.bindingTypes.size
        for (index in 1 until length) {
            // type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
            when (query.bindingTypes[index]) {
                1 -> statement.bindLong(index, query.longBindings[index])
                2 -> statement.bindDouble(index, query.doubleBindings[index])
                // A slot typed as string or blob must hold a non-null value, or !! throws.
                3 -> statement.bindString(index, query.stringBindings[index]!!)
                4 -> statement.bindBlob(index, query.blobBindings[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }

    override fun getSql(): String {
        return (delegate as androidx.room.driver.e_2).sql
    }

    override fun getArgCount(): Int {
        return (delegate as androidx.room.driver.e_2).bindingTypes.size
    }

    // Content info builder

    override fun build(): ContentInfoCompat {
        // Builds the platform ContentInfo, then copies its clip, source, flags, link URI and
        // extras into a new ContentInfoCompat.
        val info = (delegate as ContentInfo.Builder).build()
        return ContentInfoCompat.Builder(info.clip, info.source).setFlags(info.flags).setLinkUri(info.linkUri).setExtras(info.extras).build()
    }

    override fun setLinkUri(uri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    override fun setExtras(bundle: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(bundle)
    }

    // Fling target

    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        // A zero velocity starts nothing and returns false. Otherwise any running scroll animation
        // is aborted before the new fling. Velocity is truncated to an int, so 0.6f flings with 0
        // but still returns true.
        if (velocity == 0.0f) {
            return false
        }
        stopDifferentialMotionFling()
        (delegate as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override fun getScaledScrollFactor(): Float {
        // Calls the view's private vertical scroll factor method by reflection and negates the
        // result.
        return -(NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat").apply { isAccessible = true }.invoke(delegate) as Float)
    }

    /**
     * Reads the view's private mScroller by reflection and aborts its animation, stopping a fling
     * in progress.
     */
    override fun stopDifferentialMotionFling() {
        (NestedScrollView::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.get(delegate) as OverScroller).abortAnimation()
    }

    // TextViewSuperCaller

    override fun setFirstBaselineToTopHeight(height: Int) {}

    /**
     * These overrides are empty, so calls through TextViewSuperCaller have no effect.
     */
    override fun setLastBaselineToBottomHeight(height: Int) {}

    override fun setLineHeight(unit: Int, lineHeight: Float) {}

    /**
     * Migrations are grouped by start version, and each group is a TreeMap keyed by end version in
     * sorted order. For example, adding 1 to 2 and then 1 to 3 gives {1: {2, 3}}. A second
     * migration with the same start and end logs a warning and replaces the first.
     */
    fun addMigration(migration: Migration) {
        val startVersion = migration.startVersion
        val endVersion = migration.endVersion
        val migrations = delegate as LinkedHashMap<Int, TreeMap<Int, Migration>>
        val targetMap = migrations.getOrPut(startVersion) { TreeMap() }
        if (targetMap.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + targetMap[endVersion] + " with " + migration)
        }
        targetMap[endVersion] = migration
    }

    fun adjustCornerSize(cornerSize: CornerSize?): CornerSize {
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        val paint: Paint = ShapeDrawable::class.java.getDeclaredField("clearPaint").apply { isAccessible = true }.get(null) as Paint
        // The stroke inset is negated and wrapped with the given size in AdjustedCornerSize.
        // RelativeCornerSize inputs were already returned unchanged, and a null input throws at
        // !!.
        val inset = -(ShapeDrawable::class.java.getDeclaredMethod("getStrokeInsetLength").apply { isAccessible = true }.invoke(delegate) as Float)
        return AdjustedCornerSize(inset, cornerSize!!)
    }

    fun resolve() {
        (delegate as PluginCall).resolve()
    }

    /**
     * The base versions of these three methods return null or false, so useful results come only
     * from a subclass that overrides them.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun getCurrentState(): z_2<*> {
        // Throws if the flow's current value is not a z_2.
        return (delegate as MutableStateFlow<*>).value as z_2<*>
    }

    fun hideSoftInput() {
        // A null delegate makes this a no-op. The flag 0 passes no hide options.
        val view = delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Sets light status-bar appearance on the WindowInsetsControllerCompat delegate from enabled.
     */
    fun setLoading(enabled: Boolean) {
        (delegate as WindowInsetsControllerCompat).isAppearanceLightStatusBars = enabled
    }

    fun showSoftInput() {
        val target = delegate as View?
        if (target != null) {
            // A target that is neither in edit mode nor a text editor sends the keyboard to
            // whatever holds focus in its window. Otherwise the target takes focus itself.
            var view: View?
            if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
                view = target.rootView.findFocus()
            } else {
                target.requestFocus()
                view = target
            }
            // With nothing focused, the content root is the fallback. The keyboard is only
            // requested when that view has window focus, and the request is posted to its message
            // queue.
            if (view == null) {
                view = target.rootView.findViewById(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post { (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0) }
            }
        }
    }

    /**
     * update retries a compare-and-set, so the lambda can run more than once and must not have
     * side effects. For example, with a current b_2 whose a is 3, a newState with a of 5 replaces
     * it, while a newState with a of 3 keeps current. A current q is always kept.
     */
    fun updateState(newState: z_2<*>) {
        // Newer data replaces older data; a final state is never replaced.
        (delegate as MutableStateFlow<z_2<*>>).update { current ->
            when (current) {
                is androidx.datastore.core.u_2<*>, B_2.b -> newState
                is androidx.datastore.core.b_2<*> -> if (newState.a > current.a) newState else current
                is androidx.datastore.core.q<*> -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

}
