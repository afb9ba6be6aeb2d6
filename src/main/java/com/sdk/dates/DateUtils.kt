package com.sdk.dates

import com.s.du.HexCodec
import java.util.Calendar
import java.util.Date

/** Dates as the kernel's data objects hold them. */
object DateUtils {
    /** The date as three BCD bytes YYMMDD, as in Transaction Date (9A). */
    @JvmStatic
    fun formatYyMmDd(date: Date): ByteArray {
        val calendar = Calendar.getInstance().apply { time = date }
        val yyMmDd = (calendar.get(Calendar.YEAR) % 100) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
        return HexCodec.toBcd(yyMmDd, 3)
    }
}
