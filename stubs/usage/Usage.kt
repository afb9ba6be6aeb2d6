// Stand-in for Firebase's heartbeat controller (its constructor is private in the served firebase-common); see README.md.
package usage

import android.content.Context
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import java.util.concurrent.Executor

/** Records the days the app ran, per persistence key, for the consumers that asked. */
class UsageController(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<HeartBeatConsumer>,
    @JvmField val userAgent: Provider<UserAgentPublisher>,
    @JvmField val executor: Executor
)
