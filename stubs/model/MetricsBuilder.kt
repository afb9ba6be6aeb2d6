// Stand-in for datatransport's client metrics builder under the name the merged lambdas use (an R8-renamed library internal); see README.md.
package model

class MetricsBuilder {
    @JvmField var timeWindow: Any? = null
    @JvmField var sources: MutableList<Any?> = ArrayList()
    @JvmField var storage: Any? = null
    @JvmField var namespace: String = ""
}
