package app.http.client

import io.ktor.client.call.a_2
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.n_2
import io.ktor.util.f_2
import kotlin.coroutines.CoroutineContext

class HttpRequestImpl(call: a_2, data: HttpRequestData) : HttpRequest {
    val call: a_2 = call

    override val method: HttpMethod = data.method

    override val url: Url = data.url

    override val headers: n_2 = data.headers

    override val attributes: f_2 = data.attributes

    /**
     * Read from the call on each access, so it always reflects the call's current context rather
     * than the request data.
     */
    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
