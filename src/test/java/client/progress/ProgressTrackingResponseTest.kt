package client.progress

import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.io.readByteArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressTrackingResponseTest {
    @Test
    fun passesTheBytesOnAndReportsProgressAgainstTheLength() = runBlocking {
        val body = ByteArray(20_000) { it.toByte() }
        val progress = mutableListOf<Pair<Long, Long?>>()
        val report: suspend (Long, Long?) -> Unit = { sent, length -> progress += sent to length }
        // The listener is handed over as R8 left it: the suspending function's JVM type.
        val listener = report as kotlin.jvm.functions.Function3<*, *, *, *>
        val tracked = ProgressTrackingResponse(ByteArrayContent(body, ContentType.Application.OctetStream), Job(), listener)
        assertEquals(20_000L, tracked.contentLength)
        assertEquals(ContentType.Application.OctetStream, tracked.contentType)
        assertArrayEquals(body, tracked.readFrom().readRemaining().readByteArray())
        assertEquals(20_000L to 20_000L, progress.last())
        assertTrue(progress.zipWithNext().all { (a, b) -> a.first < b.first })

        val empty = ProgressTrackingResponse(EmptyContent, Job(), listener)
        assertEquals(0, empty.readFrom().readRemaining().readByteArray().size)
        val channel = object : OutgoingContent.ReadChannelContent() {
            override fun readFrom() = ByteReadChannel("streamed")
        }
        assertEquals("streamed", ProgressTrackingResponse(channel, Job(), listener).readFrom().readRemaining().readByteArray().decodeToString())
    }

    @Test(expected = NoWhenBranchMatchedException::class)
    fun anotherKindOfContentIsRefusedWhenWrapped() {
        ProgressTrackingResponse(TextContent("x", ContentType.Text.Plain).let { object : OutgoingContent.NoContent() {} }, Job(), { _: Any?, _: Any?, _: Any? -> } as kotlin.jvm.functions.Function3<*, *, *, *>)
    }
}
