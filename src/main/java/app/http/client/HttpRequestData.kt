/*
 * Immutable description of one outgoing HTTP request: URL, method, headers, body, the job it runs
 * under and its attributes. Engine capability data is read from the map stored in the attributes
 * under e_2.a.
 */
package app.http.client

import io.ktor.client.engine.e_2
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlinx.coroutines.CompletableJob
import kotlin.collections.emptySet

class HttpRequestData(
    val url: Url,
    val method: HttpMethod,
    val headers: Headers,
    val body: OutgoingContent,
    val executionContext: CompletableJob,
    val attributes: Attributes
) {
    /**
     * Read once at construction from the capability map's keys; it is an empty set when no map is
     * stored.
     */
    val engineSettingKeys: Set<*> = (attributes.getOrNull(e_2.a) as Map<*, *>?)?.keys ?: emptySet<Any?>()

    val pluginAttribute: Any?
        get() {
            val key: HttpClientEngineCapability<*> = HttpTimeoutCapability
            return (attributes.getOrNull(e_2.a) as Map<*, *>?)?.get(key)
        }

    /**
     * Headers, body and attributes are left out of the string.
     */
    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
