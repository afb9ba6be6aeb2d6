package client.progress

import app.http.content.ContentBase
import app.http.content.ContentSpec
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.Job

/**
 * Wraps the delegate content and reports read progress to [listener].
 */
class ProgressTrackingResponse(
    @JvmField val delegate: ContentSpec,
    @JvmField val callContext: Job,
    @JvmField val listener: Function3<*, *, *, *>
) : ContentBase() {
    /**
     * Resolved once, at construction. An unsupported delegate type throws
     * NoWhenBranchMatchedException here, not on a later read.
     */
    @JvmField
    val content: ByteReadChannel = when (delegate) {
        is Q2.b_2 -> io.ktor.utils.io.e_2.a(delegate.d())
        is io.ktor.client.utils.b_2 -> io.ktor.utils.io.c_2.b.value as ByteReadChannel
        is ContentBase -> delegate.getContent()
        else -> throw NoWhenBranchMatchedException()
    }

    override val timestamp: Long?
        get() = delegate.timestamp

    override val headers: ContentType
        get() = delegate.headers

    override val status: Headers
        get() = delegate.status

    /**
     * Each call wraps the same channel again with the listener, so progress is reported per
     * wrapper.
     */
    override fun getContent(): ByteReadChannel {
        return io.ktor.client.utils.a_2.a(
            content,
            callContext,
            delegate.timestamp,
            listener
        )
    }
}
