package com.core.flags

import android.os.SystemClock

import com.core.model.ByteInfo
import com.s.ds.BitFieldData

/**
 * TVR - Terminal Verification Results (five bytes). [commit] hands the current value to the sink
 * that the transaction's processing data sets, which keeps it as data object 95.
 */
internal class StatusFlags : BitFieldData(byteCount = 5) {

    /** Where [commit] writes the current value. */
    @JvmField
    var sink: ((ByteArray) -> Unit)? = null

    fun commit() {
        sink?.invoke(toByteArray())
    }


    /**
     * Shared across all instances; counter and lastTimestamp are static and unsynchronized.
     */
    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var lastTimestamp = 0

        // Refreshes the cached timestamp only on every 5399281st call.
        @JvmStatic
        fun nextTimestamp(): Int {
            // The first call (counter 0) and each call where the count is a multiple of 5399281
            // read the clock; all others return the cached value, which is 0 only before the first
            // call.
            val current = counter
            counter = current + 1
            if (current % 5399281 != 0) {
                return lastTimestamp
            }
            // elapsedRealtime is a Long; toInt keeps the low 32 bits, so the value wraps.
            lastTimestamp = SystemClock.elapsedRealtime().toInt()
            return lastTimestamp
        }
    }

    private var primaryIndex = 0
    private val secondaryIndex = 1
    private val tertiaryIndex = 2
    private val quaternaryIndex = 3
    private val quinaryIndex = 4

    /**
     * Each field casts one entry of byteInfoList, so the list must hold at least five ByteInfo
     * items when the object is built.
     */
    @JvmField
    val primary = byteInfoList[primaryIndex] as ByteInfo

    @JvmField
    val secondary = byteInfoList[1] as ByteInfo

    @JvmField
    val tertiary = byteInfoList[2] as ByteInfo

    @JvmField
    val quaternary = byteInfoList[3] as ByteInfo
    private val quinary = byteInfoList[4] as ByteInfo


    /**
     * Bits are set on the shared ByteInfo instance, so changes are visible through primary
     * directly.
     */
    fun setOdaNotPerformed(value: Boolean) {
        primary.setBit(ByteInfo.BitPosition.EIGHTH, value)
    }

    fun isEighth(): Boolean = primary.hasBit(ByteInfo.BitPosition.EIGHTH)
    /**
     * Sixth and third bits can only be set here, never cleared.
     */
    fun setIccDataMissing() {
        primary.setBit(ByteInfo.BitPosition.SIXTH, true)
    }

    fun isThird(): Boolean = primary.hasBit(ByteInfo.BitPosition.THIRD)
    fun setCdaFailed() {
        primary.setBit(ByteInfo.BitPosition.THIRD, true)
    }

    fun isFifth(): Boolean = primary.hasBit(ByteInfo.BitPosition.FIFTH)
    fun setServiceNotAllowed(value: Boolean) {
        secondary.setBit(ByteInfo.BitPosition.FIFTH, value)
    }
}
