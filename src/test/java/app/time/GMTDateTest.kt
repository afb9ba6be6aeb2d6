package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GMTDateTest {
    @Test
    fun fromTimestampGivesTheCalendarFieldsInGmt() {
        val date = GmtDates.fromTimestamp(1_700_000_000_000L)
        assertEquals(
            "GMTDate(seconds=20, minutes=13, hours=22, dayOfWeek=TUESDAY, dayOfMonth=14, dayOfYear=318, " +
                "month=NOVEMBER, year=2023, timestamp=1700000000000)",
            date.toString()
        )
        // Calendar counts from Sunday, WeekDay from Monday: both ends of the week.
        assertEquals(WeekDay.SUNDAY, GmtDates.fromTimestamp(1_699_747_200_000L).dayOfWeek)
        assertEquals(WeekDay.MONDAY, GmtDates.fromTimestamp(1_699_833_600_000L).dayOfWeek)
        val epoch = GmtDates.fromTimestamp(0L)
        assertEquals(WeekDay.THURSDAY, epoch.dayOfWeek)
        assertEquals(Month.JANUARY, epoch.month)
        assertEquals(1, epoch.dayOfYear)
        val now = System.currentTimeMillis()
        assertTrue(GmtDates.fromTimestamp(null).timestamp >= now)
    }

    @Test
    fun ordersByTimestampAndIsEqualOnlyWhenEveryFieldIs() {
        val earlier = GmtDates.fromTimestamp(1_000L)
        val later = GmtDates.fromTimestamp(2_000L)
        assertTrue(earlier < later)
        assertEquals(listOf(earlier, later), listOf(later, earlier).sorted())
        val same = GmtDates.fromTimestamp(1_000L)
        assertEquals(earlier, same)
        assertEquals(earlier.hashCode(), same.hashCode())
        val sameInstantOtherFields = GMTDate(
            2, 0, 0, WeekDay.THURSDAY, 1, 1, Month.JANUARY, 1970, 1_000L
        )
        assertEquals(0, earlier.compareTo(sameInstantOtherFields))
        assertNotEquals(earlier, sameInstantOtherFields)
    }
}
