package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

public class GMTDate(
    public val seconds: Int,
    public val minutes: Int,
    public val hours: Int,
    public val dayOfWeek: WeekDay,
    public val dayOfMonth: Int,
    public val dayOfYear: Int,
    public val month: Month,
    public val year: Int,
    public val timestamp: Long
) : Comparable<GMTDate> {
    /**
     * Ordering looks only at timestamp, so two dates can compare as 0 yet be unequal if their
     * calendar fields differ.
     */
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    /**
     * Check if this object represents the same time as the [other].
     */
    override fun equals(other: Any?): Boolean {
        // Every field must match, not just timestamp, for two dates to count as equal.
        if (this === other) return true
        if (other !is GMTDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        return timestamp == other.timestamp
    }

    /**
     * @return a hash code value for this object. For objects that are considered equals (by the `equal` method)
     * the hash code is guaranteed to be the same.
     */
    override fun hashCode(): Int {
        // Built from exactly the fields equals checks, in the same order, so equal dates always
        // hash alike; overflow just wraps.
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * @return a string representation of this object.
     */
    override fun toString(): String = "GMTDate(" +
        "seconds=$seconds, " +
        "minutes=$minutes, " +
        "hours=$hours, " +
        "dayOfWeek=$dayOfWeek, " +
        "dayOfMonth=$dayOfMonth, " +
        "dayOfYear=$dayOfYear, " +
        "month=$month, " +
        "year=$year, " +
        "timestamp=$timestamp" +
        ")"

    private companion object {
        init {
            // Builds the epoch date once when the class loads; the result is not kept
            GmtDates.fromTimestamp(0L)
        }
    }
}
