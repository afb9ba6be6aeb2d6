// Stand-in for Firebase's heartbeat controller and consumer under the names the merged lambdas use (R8-renamed library internals); see README.md.
package usage

import android.content.Context
import java.util.concurrent.Executor

/** A component that asks for heartbeats to be recorded. */
interface UsageConsumer

/** Records the days the app ran, per persistence key, for the consumers that asked. */
class UsageController(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<*>,
    @JvmField val agentPublisher: Any?,
    @JvmField val executor: Executor
)
