/*
 * Holds a calendar mode, fixed min and max bounds and a mutable selected start and end, and passes
 * them through a Parcel. Dates go as Serializable in a fixed order that CREATOR reads back.
 */
package com.qualeto.core.data.entity.ui.data.common.calendar

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

data class CalendarConfig(val mode: CalendarMode, val minDate: Date, val maxDate: Date,
                          var startDate: Date? = null,
                          var endDate: Date? = null) : Parcelable {
    /**
     * Returns the last day of maxDate's month at midnight in the default zone. For example, a
     * maxDate at 15:30 in a 30-day month gives day 30 at 00:00:00.000.
     */
    fun getMaxMonthCalendar(): Calendar {
        val c = Calendar.getInstance()
        c.time = maxDate
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by name and restored with valueOf, which throws if the name matches no constant.
        parcel.writeString(mode.name)
        parcel.writeSerializable(minDate)
        parcel.writeSerializable(maxDate)
        // startDate and endDate may be null and are read back as Date?, while minDate and maxDate
        // are cast as non-null.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarConfig> = object : Parcelable.Creator<CalendarConfig> {
            override fun createFromParcel(parcel: Parcel): CalendarConfig {
                return CalendarConfig(
                        CalendarMode.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?)
            }

            override fun newArray(size: Int): Array<CalendarConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The new config shares the same Date instances, so changing a Date object shows in both
         * configs.
         */
        fun copy(config: CalendarConfig): CalendarConfig {
            return CalendarConfig(config.mode, config.minDate, config.maxDate, config.startDate, config.endDate)
        }
    }
}
