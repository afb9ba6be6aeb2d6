package app.http.client

import app.http.content.OutgoingContent
import io.ktor.client.engine.e_2
import io.ktor.client.plugins.B_2
import io.ktor.client.plugins.C_2
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.n_2
import io.ktor.util.f_2
import kotlinx.coroutines.CompletableJob
import kotlin.collections.emptySet

class HttpRequestData(
    val url: Url,
    val method: HttpMethod,
    val headers: n_2,
    val body: OutgoingContent,
    val executionContext: CompletableJob,
    val attributes: f_2
) {
    /**
     * Captured once at construction; when no map is stored under e_2.a the set is empty rather
     * than null.
     */
    val engineSettingKeys: Set<*> = (attributes.d(e_2.a) as Map<*, *>?)?.keys ?: emptySet<Any?>()

    val pluginAttribute: Any?
        get() {
            val key: B_2 = C_2.d
            // Looked up on every access; returns null when either the map or this key is absent.
            return (attributes.d(e_2.a) as Map<*, *>?)?.get(key)
        }

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
