package client.forwarding

import app.http.client.HttpRequestData
import app.http.client.HttpRequestImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.headersOf
import io.ktor.util.Attributes
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ForwardingTest {
    private val client = HttpClient(MockEngine { respond("original", HttpStatusCode.Accepted, headersOf("X-Id", "7")) })

    @Test
    fun theReplacedResponseServesTheNewBodyWithTheOriginalMetadata() = runBlocking {
        val original = client.get("https://example.com/items")
        val call = ReplacedCall(client)
        val replaced = ReplacedContentResponse(call, ByteReadChannel("replaced"), original)
        assertSame(call, replaced.call)
        assertEquals(HttpStatusCode.Accepted, replaced.status)
        assertEquals("7", replaced.headers["X-Id"])
        assertEquals(original.requestTime, replaced.requestTime)
        assertEquals(original.version, replaced.version)
        assertEquals("replaced", replaced.rawContent.readRemaining().readByteArray().decodeToString())
        assertEquals("original", original.bodyAsText())
    }

    @Test
    fun aForwardedRequestAnswersWithTheOriginalRequest() = runBlocking {
        val call = client.get("https://example.com/items").call
        val attributes = Attributes()
        val data = HttpRequestData(Url("https://example.com/items"), HttpMethod.Get, headersOf("A", "1"),
            TextContent("", ContentType.Text.Plain), Job(), attributes)
        val request = HttpRequestImpl(call, data)
        assertEquals(call.coroutineContext, request.coroutineContext)
        for (forwarding in listOf(ForwardingRequest(ReplacedCall(client), request), ForwardingRequest(io.ktor.client.call.c_2(client), request))) {
            assertEquals(HttpMethod.Get, forwarding.method)
            assertEquals(Url("https://example.com/items"), forwarding.url)
            assertEquals("1", forwarding.headers["A"])
            assertSame(attributes, forwarding.attributes)
            assertEquals(call.coroutineContext, forwarding.coroutineContext)
        }
    }
}
