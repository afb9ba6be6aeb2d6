// Stand-in for datatransport's CCT batched log request and log response under the names the merged lambdas use (R8-renamed library internals); see README.md.
package payload

import org.json.JSONObject
import java.io.BufferedReader

/** The batch of log requests sent in one POST, as JSON fields. */
class RequestPayload(@JvmField val fields: Map<String, Any?>)

/** The server's answer: how long to wait before the next upload. */
class ResponseParser(@JvmField val waitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: BufferedReader): ResponseParser =
            ResponseParser(JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
    }
}
