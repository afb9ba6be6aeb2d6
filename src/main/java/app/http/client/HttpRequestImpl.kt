/*
 * Read-only request view bound to a call. Method, url, headers and attributes are copied from the
 * request data once at construction, while the coroutine context is read from the call on every
 * access.
 */
package app.http.client

import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

class HttpRequestImpl(call: HttpClientCall, data: HttpRequestData) : HttpRequest {
    val call: HttpClientCall = call

    override val method: HttpMethod = data.method

    override val url: Url = data.url

    override val headers: Headers = data.headers

    override val attributes: Attributes = data.attributes

    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
