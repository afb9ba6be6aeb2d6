// Stand-in for the message-payload boundary of androidx.webkit 1.6+ (WebMessagePayloadBoundaryInterface and
// WebMessageBoundaryInterface.getMessagePayload); the served webkit 1.4.0 predates it; see README.md.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

interface WebMessagePayloadBoundaryInterface : FeatureFlagHolderBoundaryInterface {
    /** 0 a string payload, 1 an array buffer. */
    val type: Int
    val asString: String?
    val asArrayBuffer: ByteArray
}

interface WebMessageWithPayloadBoundaryInterface : WebMessageBoundaryInterface {
    val messagePayload: InvocationHandler
}

/** The WebView's handler answers by method name, so the payload is asked of the same handler. */
val WebMessageBoundaryInterface.messagePayload: InvocationHandler
    get() = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebMessageWithPayloadBoundaryInterface::class.java, Proxy.getInvocationHandler(this)
    )!!.messagePayload
