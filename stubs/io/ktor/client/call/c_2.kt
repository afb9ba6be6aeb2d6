// Stand-in for a ktor-client member that is internal in the served ktor-client-core 3.2.3; see README.md.
package io.ktor.client.call

import io.ktor.client.HttpClient

/** A call whose response body has been read and saved, so it can be received again. */
open class c_2(client: HttpClient) : HttpClientCall(client)
