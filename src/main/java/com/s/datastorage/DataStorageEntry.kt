/*
 * Exposes fixed-offset fields of a raw byte record. Each slice is copied out of data on first
 * access and then cached, with no locking. Reading any slice throws if data is shorter than 8
 * bytes. clear zeroes the source buffer and every slice through DataUtils.wipe.
 */
package com.s.datastorage

import com.s.model.Clearable
import com.s.dt.DataUtils

// Exposes lazily copied parts of the raw bytes: [0, 4), byte 4, byte 5, [6, 8) and [8, end).
class DataStorageEntry(val data: ByteArray) : Clearable {
    private val headEndIndex: Int = 4
    private val terminalNumberIndex: Int = 5
    private val terminalTransactionTypeIndex: Int = 6
    private val tailStartIndex: Int = 8

    private val headSlice = lazy(LazyThreadSafetyMode.NONE) { data.copyOfRange(0, headEndIndex) }
    private val middleByte = lazy(LazyThreadSafetyMode.NONE) { data[headEndIndex] }
    val terminalNumber = lazy(LazyThreadSafetyMode.NONE) { data[terminalNumberIndex] }
    private val deviceName = lazy(LazyThreadSafetyMode.NONE) { data.copyOfRange(terminalTransactionTypeIndex, tailStartIndex) }
    private val tailSlice = lazy(LazyThreadSafetyMode.NONE) { data.copyOfRange(tailStartIndex, data.size) }

    fun getSingleByte(): Byte = middleByte.value
    fun deviceNameBytes(): ByteArray = deviceName.value
    fun headBytes(): ByteArray = headSlice.value
    fun tailBytes(): ByteArray = tailSlice.value

    /**
     * data is wiped first, so any slice not read yet is copied from the zeroed buffer before it is
     * itself wiped.
     */
    override fun clear() {
        DataUtils.wipe(data)
        DataUtils.wipe(headBytes())
        DataUtils.wipe(deviceNameBytes())
        DataUtils.wipe(tailBytes())
    }
}
