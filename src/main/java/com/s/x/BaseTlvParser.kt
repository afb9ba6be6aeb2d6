package com.s.x

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * Base class for TLV parsers, with support for nesting
 */
abstract class BaseTlvParser<Result, ChildResult> : Parser<Result> {

    private val childParser: Parser<ChildResult>?

    constructor() {
        childParser = null
    }

    constructor(childParser: Parser<ChildResult>?) {
        this.childParser = childParser
    }

    /**
     * Returns null when this parser was built without a child parser.
     */
    fun parseChild(raw: ByteArray): ChildResult? {
        return childParser?.parse(raw)
    }

    companion object {

        @JvmField
        var callCount = 0
        @JvmField
        var cachedTimestamp = 0

        /**
         * Returns the cached uptime value, refreshing it once every 8825954 calls.
         */
        @JvmStatic
        fun nextTimestamp(): Int {
            // The modulo is taken before incrementing, so the very first call (count 0) refreshes
            // the cache, then calls 8825954, 17651908 and so on.
            val callCountLocal = callCount % 8825954

            callCount++
            if (callCountLocal != 0) {
                return cachedTimestamp
            }

            // Uptime in milliseconds is truncated to Int, so after roughly 24.8 days of uptime the
            // stored value wraps negative.
            cachedTimestamp = SystemClock.uptimeMillis().toInt()

            return cachedTimestamp
        }

        /**
         * Find a [Tlv] entry by its [tag] in [list]. Returns empty TLV if no entry with the given tag exists in the list.
         */
        @JvmStatic
        fun findTlv(list: List<Tlv>, tag: String): Tlv = list.firstOrNull {
            it.tag == tag
        } ?: Tlv(tag = tag)
    }
}
