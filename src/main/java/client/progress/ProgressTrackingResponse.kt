/*
 * Turns outgoing content into read-channel content that reports progress. The body is converted
 * into one channel at construction. Each readFrom call passes that channel, the job, the declared
 * length and the listener to a helper. Length, type and headers come unchanged from the wrapped
 * content.
 */
package client.progress

import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Job

/**
 * Wraps the delegate content and reports read progress to [listener].
 */
class ProgressTrackingResponse(
    @JvmField val delegate: OutgoingContent,
    @JvmField val callContext: Job,
    @JvmField val listener: Function3<*, *, *, *>
) : OutgoingContent.ReadChannelContent() {
    /**
     * Byte arrays are wrapped, EmptyContent becomes the empty channel, and read-channel content is
     * opened once here. Any other content type, such as write-channel content, makes construction
     * throw.
     */
    @JvmField
    val content: ByteReadChannel = when (delegate) {
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is EmptyContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
        else -> throw NoWhenBranchMatchedException()
    }

    override val contentLength: Long?
        get() = delegate.contentLength

    override val contentType: ContentType?
        get() = delegate.contentType

    override val headers: Headers
        get() = delegate.headers

    override fun readFrom(): ByteReadChannel {
        return io.ktor.client.utils.a_2.a(
            content,
            callContext,
            delegate.contentLength,
            listener
        )
    }
}
