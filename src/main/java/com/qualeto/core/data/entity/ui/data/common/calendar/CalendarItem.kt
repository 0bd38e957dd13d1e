package com.qualeto.core.data.entity.ui.data.common.calendar

import java.util.Calendar
import java.util.Date

class CalendarItem(
    val date: Date? = null,
    val enabled: Boolean = false,
    var selected: Boolean = false,
    val highlighted: Boolean = false,
    val clickable: Boolean = false,
    val firstDayOfWeek: Int = Calendar.SUNDAY
) {
    /**
     * Holds date when one is given; otherwise it keeps the time the item was created.
     */
    val calendar: Calendar = Calendar.getInstance()

    /** A day inside the allowed range (the day cells' enabled look). */
    val displayed: Boolean get() = highlighted

    init {
        date?.let { calendar.time = it }
    }
}
