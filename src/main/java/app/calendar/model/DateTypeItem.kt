/*
 * Pairs a string resource id for a date-type label with whether it is selected.
 */
package app.calendar.model

import androidx.annotation.StringRes

data class DateTypeItem(
    @param:StringRes val text: Int, val isSelected: Boolean
)
