package com.s.dx

import com.s.model.ClearableBytes
import com.s.dt.DataUtils
import com.s.du.HexCodec
import java.util.Calendar
import java.util.Date

/**
 * Turns two or three BCD bytes (year, month, optional day) into a Date on first access.
 * baseCalendar fixes the year and month, and the lazy block then picks the day. For example, bytes
 * 25 12 give 31 December 2025.
 */
class EmvDate(private val bytes: ByteArray?) : ClearableBytes {
    private val yearIndex = 0
    private val monthIndex = 1
    /**
     * Calendar months run from 0, so BCD month 12 becomes Calendar month 11.
     */
    private val monthOffset = 1
    private val dayIndex = 2
    private val yearBase = 2000
    private val dayLength = 3
    private val monthLength = 2

    /** BCD-encoded two-digit year + month (e.g. 2512). */
    constructor(year: Int, month: Int) : this(
        HexCodec.hexToBytes(String.format("%02d%02d", year, month))
    )

    // Without a day byte the date falls on the last day of the month
    private val lazyDate = lazy(LazyThreadSafetyMode.NONE) {
        // A null array or any size other than 2 or 3 yields a null date.
        when (bytes?.size) {
            dayLength -> baseCalendar().apply {
                set(Calendar.DAY_OF_MONTH, HexCodec.byteToHex(bytes!![dayIndex]).toInt())
            }

            monthLength -> baseCalendar().apply {
                // Uses the year and month already set, so bytes 24 02 resolve to 29 February 2024.
                val lastDayOfMonth = getActualMaximum(Calendar.DAY_OF_MONTH)
                set(Calendar.DAY_OF_MONTH, lastDayOfMonth)
            }

            else -> null
        }?.time
    }

    val date: Date? by lazyDate

    /**
     * The day is set to 1 first so that a current day such as the 31st cannot spill into the next
     * month once the month changes.
     */
    fun baseCalendar(): Calendar =
        Calendar
            .getInstance()
            .apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.YEAR, yearBase + HexCodec.byteToHex(bytes!![yearIndex]).toInt())
                set(Calendar.MONTH, HexCodec.byteToHex(bytes[monthIndex]).toInt() - monthOffset)
            }

    /**
     * Returns a copy, so callers cannot alter or wipe the stored bytes.
     */
    override fun toByteArray(): ByteArray = bytes?.copyOf() ?: byteArrayOf()

    override fun clear() {
        // Reading date here runs the lazy parse if it has not run yet; for unparseable bytes it
        // stays null and nothing is reset.
        date?.time = 0
        bytes?.let { DataUtils.wipe(it) }
    }
}
