// Stand-in for datatransport's scheduling lambda under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package runtime

import callback.IndexedCallback
import scheduling.EventScheduler
import transport.TransportContext
import transport.TransportEvent

/** Sends one event through the scheduler's backend and reports the outcome to [callback]. */
class ScheduleTask(
    @JvmField val scheduler: EventScheduler,
    @JvmField val context: TransportContext,
    @JvmField val callback: IndexedCallback,
    @JvmField val event: TransportEvent
) : Runnable {
    override fun run() {
        try {
            scheduler.backend(context, event)
            callback.onSchedule(null)
        } catch (e: Exception) {
            callback.onSchedule(e)
        }
    }
}
