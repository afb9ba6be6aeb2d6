/*
 * Wraps an eight-byte bit field and exposes the upper four bits of its first byte and the lower
 * four bits of its last byte as read-write flags. Each flag property reads and writes through a
 * ByteInfo taken from byteInfoList, so setting a flag acts on the same ByteInfo object that the
 * list holds. A companion counter, shared by all instances, caches the process CPU time.
 */
package com.talrolio.mpos.sdk.cardreader.config

import android.os.Process
import com.s.ds.BitFieldData
import com.core.model.ByteInfo
import com.core.model.ByteInfo.BitPosition
import com.s.du.HexCodec

class FormFactorIdentifier(
    private val byteList: List<ByteInfo> = emptyList()
) : BitFieldData(byteList, 8) {

    private var byteInfoIndexInitialTechnology = 0
    private val byteInfoIndexTerminalTechnology = 7

    /**
     * These initializers run after the index fields above are set. Reading index 7 needs
     * byteInfoList to hold at least eight entries, or List.get throws during construction.
     */
    private val terminalTechnology: ByteInfo = byteInfoList[byteInfoIndexTerminalTechnology]
    private val initialTechnology: ByteInfo = byteInfoList[byteInfoIndexInitialTechnology]

    companion object {
        @JvmField
        var callCounter = 0
        @JvmField
        var cachedCpuTime = 0

        // Refreshes the cached value only once every 6398496 calls.
        @JvmStatic
        fun cpuTime(): Int {
            // The counter starts at 0, so the first call reads the CPU time. Calls 1 to 6398495
            // then return that value unchanged.
            if (callCounter % 6398496 == 0) {
                // Elapsed CPU time in milliseconds arrives as a Long, and toInt keeps only its low
                // 32 bits.
                cachedCpuTime = Process.getElapsedCpuTime().toInt()
            }
            callCounter++
            return cachedCpuTime
        }
    }

    constructor(value: String) : this(HexCodec.toByteInfos(value))
    constructor(value: ByteArray) : this(value.map { ByteInfo(it) })

    /**
     * Builds a new identifier from each ByteInfo's copy() rather than sharing this instance's
     * list.
     */
    fun copy(): FormFactorIdentifier = FormFactorIdentifier(byteInfoList.map { x -> x.copy() })

    var firstByteBit5: Boolean
        get() = initialTechnology.hasBit(BitPosition.FIFTH)
        set(value) = initialTechnology.setBit(BitPosition.FIFTH, value)

    var firstByteBit6: Boolean
        get() = initialTechnology.hasBit(BitPosition.SIXTH)
        set(value) = initialTechnology.setBit(BitPosition.SIXTH, value)

    var firstByteBit7: Boolean
        get() = initialTechnology.hasBit(BitPosition.SEVENTH)
        set(value) = initialTechnology.setBit(BitPosition.SEVENTH, value)

    var firstByteBit8: Boolean
        get() = initialTechnology.hasBit(BitPosition.EIGHTH)
        set(value) = initialTechnology.setBit(BitPosition.EIGHTH, value)

    var lastByteBit1: Boolean
        get() = terminalTechnology.hasBit(BitPosition.FIRST)
        set(value) = terminalTechnology.setBit(BitPosition.FIRST, value)

    var lastByteBit2: Boolean
        get() = terminalTechnology.hasBit(BitPosition.SECOND)
        set(value) = terminalTechnology.setBit(BitPosition.SECOND, value)

    var lastByteBit3: Boolean
        get() = terminalTechnology.hasBit(BitPosition.THIRD)
        set(value) = terminalTechnology.setBit(BitPosition.THIRD, value)

    var lastByteBit4: Boolean
        get() = terminalTechnology.hasBit(BitPosition.FOURTH)
        set(value) = terminalTechnology.setBit(BitPosition.FOURTH, value)

}
