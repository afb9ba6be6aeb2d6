/*
 * Pairs a length value with the number of bytes used to store it, and compares and hashes
 * instances by both fields. The companion keeps a shared call counter and a cached
 * elapsed-realtime reading that elapsedRealtime refreshes on a fixed cycle of calls.
 */
package com.s.dt

import android.os.SystemClock

/**
 * Holds a length value and the bytes needed to store it together.
 */
class DataLength(
    val lengthValue: Int = 0,
    val bytesForStorage: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is DataLength) &&
            lengthValue == other.lengthValue &&
            bytesForStorage == other.bytesForStorage
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with multiplier 31, so equal instances always hash alike.
        return lengthValue.hashCode() * 31 + bytesForStorage.hashCode()
    }

    override fun toString(): String {
        return "DataLength(lengthValue=$lengthValue, bytesForStorage=$bytesForStorage)"
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedElapsed = 0

        /** Re-reads the elapsed realtime only once every 8319629 calls. */
        @JvmStatic
        fun elapsedRealtime(): Int {
            // callCount starts at 0, so the first call reads the clock; calls 2 through 8319629
            // return the cached value, and call 8319630 reads it again.
            val shouldRefresh = (callCount++ % 8319629) == 0
            if (shouldRefresh) {
                cachedElapsed = SystemClock.elapsedRealtime().toInt()
            }
            return cachedElapsed
        }
    }
}
