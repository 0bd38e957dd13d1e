package dateutil

import java.util.Calendar
import java.util.Date

/** Date helpers of the meeting screens. */
object DateUtils {
    /** A calendar set to [date] in the default time zone. */
    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }
}
