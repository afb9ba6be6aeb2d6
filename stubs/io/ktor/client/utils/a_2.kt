// Stand-in for a ktor-client member that is internal in the served ktor-client-core 3.2.3; see README.md.
package io.ktor.client.utils

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

object a_2 {
    /**
     * The channel's bytes, copied to a new channel; after each chunk the listener is told the bytes
     * sent so far and the content length (a suspending (Long, Long?) -> Unit).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "OPT_IN_USAGE")
    fun a(channel: ByteReadChannel, context: CoroutineContext, contentLength: Long?, listener: kotlin.jvm.functions.Function3<*, *, *, *>): ByteReadChannel {
        val report = listener as suspend (Long, Long?) -> Unit
        return GlobalScope.writer(context, autoFlush = true) {
            val buffer = ByteArray(8192)
            var sent = 0L
            while (true) {
                val read = channel.readAvailable(buffer, 0, buffer.size)
                if (read < 0) break
                if (read == 0) continue
                this.channel.writeFully(buffer, 0, read)
                sent += read
                report(sent, contentLength)
            }
        }.channel
    }
}
