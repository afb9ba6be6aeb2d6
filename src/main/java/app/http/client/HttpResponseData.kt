/*
 * Carries a response's status, headers, protocol version, raw body and call context, plus the
 * request time passed in and a response time of its own.
 */
package app.http.client

import app.time.GMTDate
import app.time.GmtDates
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext

/**
 * HttpResponse data representing low-level parts of the response.
 */
class HttpResponseData(
    val statusCode: HttpStatusCode,
    requestTime: GMTDate,
    val headers: Headers,
    val version: HttpProtocolVersion,
    val body: Any,
    val callContext: CoroutineContext
) {
    val requestTime: GMTDate = requestTime

    /**
     * Evaluated once, while this object is constructed; later reads return that same value.
     */
    val responseTime: GMTDate = GmtDates.fromTimestamp(null)

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
