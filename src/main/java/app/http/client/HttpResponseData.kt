package app.http.client

import app.util.date.DateTime
import app.util.date.DateTimes
import io.ktor.client.engine.okhttp.e_2
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext

/**
 * HttpResponse data representing low-level parts of the response.
 */
class HttpResponseData(
    val statusCode: HttpStatusCode,
    requestTime: DateTime,
    val headers: e_2,
    val version: HttpProtocolVersion,
    val body: Any,
    val callContext: CoroutineContext
) {
    val requestTime: DateTime = requestTime

    /**
     * Unlike requestTime, this is not supplied by the caller; it is produced here when the object
     * is built.
     */
    val responseTime: DateTime = DateTimes.fromTimestamp(null)

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
