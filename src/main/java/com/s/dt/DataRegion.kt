/*
 * Pairs an optional byte array with a DataLength, comparing and hashing the array by its contents
 * rather than by reference. The companion caches the runtime's total memory, refreshing it on a
 * fixed cycle of calls.
 */
package com.s.dt

/**
 * Holds a byte array reference and its length together.
 */
class DataRegion(
    val dataBytes: ByteArray? = null,
    private val dataLength: DataLength = DataLength()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // contentEquals accepts nullable arrays, so two regions with null arrays and equal lengths
        // are equal.
        return (other is DataRegion) &&
            dataBytes.contentEquals(other.dataBytes) &&
            dataLength == other.dataLength
    }

    override fun hashCode(): Int {
        // A null array contributes 0 before the length hash is folded in.
        var result = dataBytes?.contentHashCode() ?: 0
        result = 31 * result + dataLength.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataRegion(dataBytes=${dataBytes.contentToString()}, dataLength=$dataLength)"
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedMemory = 0

        /** Re-reads the runtime's total memory only once every 9444483 calls. */
        @JvmStatic
        fun totalMemory2(): Int {
            // The first call (count 0) reads memory; later calls reuse the cached value until the
            // counter reaches the next multiple.
            val shouldRefresh = (callCount++ % 9444483) == 0
            if (shouldRefresh) {
                cachedMemory = Runtime.getRuntime().totalMemory().toInt()
            }
            return cachedMemory
        }
    }
}
