package app.http.client

import app.http.content.TextContent
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpRequestDataTest {
    private fun data(attributes: Attributes) = HttpRequestData(
        Url("https://example.com/a"), HttpMethod.Post, Headers.Empty,
        TextContent("{}", ContentType.Application.Json), Job(), attributes
    )

    @Test
    fun engineCapabilitiesAreReadFromTheEngineCapabilitiesAttribute() {
        assertTrue(data(Attributes()).engineSettingKeys.isEmpty())
        assertNull(data(Attributes()).pluginAttribute)
        val attributes = Attributes()
        val timeout = Any()
        attributes.put(
            AttributeKey<MutableMap<HttpClientEngineCapability<*>, Any>>("EngineCapabilities"),
            mutableMapOf(HttpTimeoutCapability to timeout)
        )
        val data = data(attributes)
        assertEquals(setOf(HttpTimeoutCapability), data.engineSettingKeys)
        assertEquals(timeout, data.pluginAttribute)
    }

    @Test
    fun aResponseIsStampedWhenItIsBuilt() {
        val before = System.currentTimeMillis()
        val requested = app.time.GmtDates.fromTimestamp(before - 1000)
        val response = HttpResponseData(HttpStatusCode.OK, requested, Headers.Empty, HttpProtocolVersion.HTTP_1_1, "", Job())
        assertEquals(requested, response.requestTime)
        assertTrue(response.responseTime.timestamp >= before && response.requestTime < response.responseTime)
        assertEquals("HttpResponseData=(statusCode=200 OK)", response.toString())
    }
}
