// Stand-in for datatransport's uploader parts under the names the merged lambdas use (R8-renamed library internals); see README.md.
package uploading

import events.EventContext

/** Schedules an upload of one context's events. */
fun interface ContextScheduler {
    fun schedule(context: EventContext, attempt: Int, force: Boolean)
}

/** Reschedules the stored contexts after a restart. */
class EventRescheduler(@JvmField val store: Any, @JvmField val scheduler: ContextScheduler)

/** Uploads the client metrics kept in [eventStore]. */
class MetricsUploader(@JvmField val eventStore: Any)
