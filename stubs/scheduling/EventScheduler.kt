// Stand-in for datatransport's default scheduler under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package scheduling

import transport.TransportContext
import transport.TransportEvent
import java.util.concurrent.Executor

/** Hands events to [backend] on [executor]. */
class EventScheduler(@JvmField val executor: Executor, @JvmField val backend: (TransportContext, TransportEvent) -> Unit)
