package app.util

import java.util.Date

/**
 * Room's conversion of dates to and from the stored epoch milliseconds; null stays null both ways.
 */
object DateConverter {
    @JvmStatic
    fun toDate(millis: Long?): Date? = millis?.let { Date(it) }

    @JvmStatic
    fun fromTimestamp(millis: Long?): Date? = toDate(millis)

    @JvmStatic
    fun toMillis(date: Date?): Long? = date?.time
}
