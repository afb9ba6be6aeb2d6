/*
 * Wraps another HttpRequest and answers headers, method, URL, attributes and coroutine context by
 * reading them from that wrapped request on each access. The two constructors differ only in the
 * kind they store.
 */
package client.forwarding

import app.http.client.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

/**
 * Request that forwards everything to the original [request]; [kind] records which call type created it.
 */
class ForwardingRequest : HttpRequest {
    /**
     * Set to 0 by the ReplacedCall constructor and to 1 by the other one; every getter returns the
     * wrapped request's value for both kinds.
     */
    @JvmField
    val kind: Int
    @JvmField
    val request: HttpRequest

    constructor(call: ReplacedCall, request: HttpRequest) {
        this.kind = 0
        this.request = request
    }

    constructor(call: io.ktor.client.call.c_2, request: HttpRequest) {
        this.kind = 1
        this.request = request
    }

    /**
     * Not cached: each read goes to the wrapped request.
     */
    override val headers: Headers
        get() = when (kind) {
            0 -> request.headers
            else -> request.headers
        }

    override val coroutineContext: CoroutineContext
        get() = when (kind) {
            0 -> request.coroutineContext
            else -> request.coroutineContext
        }

    override val method: HttpMethod
        get() = when (kind) {
            0 -> request.method
            else -> request.method
        }

    override val url: Url
        get() = when (kind) {
            0 -> request.url
            else -> request.url
        }

    override val attributes: Attributes
        get() = when (kind) {
            0 -> request.attributes
            else -> request.attributes
        }
}
