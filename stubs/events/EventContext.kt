// Stand-in for datatransport's transport context as the store returns it (an R8-renamed library internal); see README.md.
package events

/** A backend, its extras and a priority, for which events are stored. */
data class EventContext(val backendName: String, val extras: ByteArray?, val priority: Int)
