package app.time

import app.packageinfo.AppUtils.Companion.formatDate
import booking.Slot

/** A meeting slot's start time as the day-slot picker shows it (AppointmentDateAdapter), e.g. 10:00. */
val Slot.formatTime: String
    get() = startAt.formatDate("HH:mm")
