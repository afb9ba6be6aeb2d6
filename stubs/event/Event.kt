// Stand-in for Firebase messaging's client event and its encoding under the names the merged lambdas use (R8-renamed library internals); see README.md.
package event

import com.google.android.datatransport.Priority

/** How a payload is encoded, such as "proto". */
data class Encoding(val name: String)

/** An encoded message. */
fun interface Payload {
    fun toByteArray(): ByteArray
}

/** A client event to log, with its priority. */
class Event(@JvmField val priority: Priority?, @JvmField val payload: Payload)
