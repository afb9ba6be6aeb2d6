package app.http.client

import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes
import kotlinx.coroutines.CoroutineScope

/**
 * A request as its call sees it: method, URL, headers and attributes, in the call's context.
 */
interface HttpRequest : CoroutineScope {
    val method: HttpMethod
    val url: Url
    val headers: Headers
    val attributes: Attributes
}
