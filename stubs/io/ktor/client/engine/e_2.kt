// Stand-in for a ktor-client member that is internal in the served ktor-client-core 3.2.3; see README.md.
package io.ktor.client.engine

import io.ktor.util.AttributeKey

object e_2 {
    /** Where a request's attributes keep the engine capabilities that its plugins configured. */
    @JvmField
    val a = AttributeKey<MutableMap<HttpClientEngineCapability<*>, Any>>("EngineCapabilities")
}
