// Stand-in for Firebase's user-agent publisher under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package agents

/** Publishes the user-agent string that the SDKs report. */
fun interface AgentPublisher {
    fun getUserAgent(): String
}
