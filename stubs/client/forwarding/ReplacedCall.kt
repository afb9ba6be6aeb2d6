// Stand-in for a ktor-client member that is internal in the served ktor-client-core 3.2.3; see README.md.
package client.forwarding

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall

/** A call whose response body has been replaced by another channel. */
open class ReplacedCall(client: HttpClient) : HttpClientCall(client)
