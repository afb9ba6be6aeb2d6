package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    /**
     * Creates a [GMTDate] from the given timestamp in millis, or from the current time when it is null.
     * @param timestamp the timestamp in millis, or null for the current time
     */
    fun fromTimestamp(timestamp: Long?): GMTDate {
        val calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT)

        if (timestamp != null) calendar.timeInMillis = timestamp
        // GMT has no daylight saving and a zero offset, so this sum is 0 and the stored timestamp
        // equals the input.
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)

        val seconds = calendar.get(Calendar.SECOND)
        val minutes = calendar.get(Calendar.MINUTE)
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        // Calendar numbers Sunday 1 through Saturday 7, while WeekDay starts at Monday; (2 + 5) %
        // 7 = 0 gives Monday and (1 + 5) % 7 = 6 gives Sunday.
        val dayOfWeek = WeekDay.values()[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7]
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        // Calendar.MONTH is zero-based, so it indexes Month directly.
        val month = Month.values()[calendar.get(Calendar.MONTH)]
        val year = calendar.get(Calendar.YEAR)

        return GMTDate(
            seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year,
            calendar.timeInMillis + offset
        )
    }
}
