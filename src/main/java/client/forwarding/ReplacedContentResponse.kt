/*
 * Builds a response that takes its status, headers, protocol version, timing and coroutine context
 * from an existing response. Its body is a separately supplied channel, and the response is tied
 * to a ReplacedCall.
 */
package client.forwarding

import io.ktor.util.date.GMTDate
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * Response that keeps the metadata of [delegate] but serves [content] as its body.
 */
class ReplacedContentResponse(
    override val call: ReplacedCall,
    @JvmField val content: ByteReadChannel,
    @JvmField val delegate: HttpResponse,
) : HttpResponse() {
    /**
     * Copied once at construction, unlike the other metadata, which the getters read from the
     * delegate on each access.
     */
    override val coroutineContext: CoroutineContext = delegate.coroutineContext

    override val headers: Headers
        get() = delegate.headers

    /**
     * The body is the supplied channel, never the delegate's own content.
     */
    @OptIn(InternalAPI::class)
    override val rawContent: ByteReadChannel
        get() = content

    override val requestTime: GMTDate
        get() = delegate.requestTime

    override val responseTime: GMTDate
        get() = delegate.responseTime

    override val status: HttpStatusCode
        get() = delegate.status

    override val version: HttpProtocolVersion
        get() = delegate.version
}
