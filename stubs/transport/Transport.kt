// Stand-in for datatransport's context, event and runtime under the names the merged lambdas use (R8-renamed library internals); see README.md.
package transport

import com.google.android.datatransport.Priority
import emoji.compat.ResourceWrapper
import event.Encoding

/** A backend, its extras and a priority. */
class TransportContext(@JvmField val backendName: String, @JvmField val extras: ByteArray?, @JvmField val priority: Priority) {
    companion object {
        /** The builder is the tree's own ResourceWrapper (setBackendName, extras, priority, buildRequest). */
        @JvmStatic
        fun builder(): ResourceWrapper = ResourceWrapper()
    }
}

/** A payload in its encoding. */
class EncodedPayload(@JvmField val encoding: Encoding, @JvmField val bytes: ByteArray)

/** One event as the scheduler takes it. */
class TransportEvent(
    @JvmField val transportName: String,
    @JvmField val payload: EncodedPayload,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val code: Int?,
    @JvmField val metadata: Map<String, String>
)

class EventBuilder {
    @JvmField var metadata: MutableMap<String, String>? = null
    @JvmField var eventMillis: Long = 0
    @JvmField var uptimeMillis: Long = 0
    @JvmField var transportName: String? = null
    @JvmField var payload: EncodedPayload? = null
    @JvmField var code: Int? = null

    fun build(): TransportEvent {
        val missing = listOfNotNull(" transportName".takeIf { transportName == null }, " encodedPayload".takeIf { payload == null },
            " autoMetadata".takeIf { metadata == null })
        check(missing.isEmpty()) { "Missing required properties:" + missing.joinToString("") }
        return TransportEvent(transportName!!, payload!!, eventMillis, uptimeMillis, code, metadata!!)
    }
}

/** A clock of the runtime. */
fun interface TimeSource {
    fun getTime(): Long
}

/** The runtime's two clocks and its scheduler. */
class TransportRuntime(@JvmField val eventClock: TimeSource, @JvmField val uptimeClock: TimeSource, @JvmField val scheduler: Any)
