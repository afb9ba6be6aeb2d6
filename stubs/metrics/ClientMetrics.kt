// Stand-in for datatransport's client metrics under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package metrics

/** Dropped-event counts per log source, with the namespace they were read for. */
class ClientMetrics(@JvmField val sources: Map<String, Map<Int, Long>>, @JvmField val namespace: String) {
    companion object {
        @JvmField
        val defaultValue = 0
    }
}
