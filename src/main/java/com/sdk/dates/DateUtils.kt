package com.sdk.dates

import com.s.du.DateFormats
import com.s.du.HexCodec
import java.util.Date

/** Dates as the kernel's data objects hold them. */
object DateUtils {
    /** The date as three BCD bytes YYMMDD, as in Transaction Date (9A). */
    @JvmStatic
    fun formatYyMmDd(date: Date): ByteArray = HexCodec.hexToBytes(DateFormats.formatYyMmDd(date))
}
