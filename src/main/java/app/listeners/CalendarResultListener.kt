/*
 * Handles a fragment result: takes the CalendarConfig stored under "CALENDAR_KEY", saves it on the
 * statements presenter, resets the calendar view when both ends of the range changed, shows the
 * date or range in the binding's date text, and then refreshes the helper text. The result key
 * argument is ignored, and a bundle without that entry changes nothing.
 */
package app.listeners

import android.os.Bundle
import app.flow.StatementsBinding
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import app.packageinfo.AppUtils.Companion.formatDate
import app.packageinfo.AppUtils.Companion.formatDateRange
import kotlin.jvm.functions.Function2

class CalendarResultListener(
    val fragment: CreateStatementsFragment,
    val binding: StatementsBinding,
) : Function2<String, Bundle, Unit> {

    override fun invoke(statementsViewKey: String, statementsViewBundle: Bundle) {
        if (statementsViewBundle.containsKey("CALENDAR_KEY")) {
            val calendarResult = statementsViewBundle["CALENDAR_KEY"] as CalendarConfig
            val startDate = calendarResult.startDate
            if (startDate != fragment.presenter.calendarConfig?.startDate
                && calendarResult.endDate != fragment.presenter.calendarConfig?.endDate
            ) {
                binding.calendarView.reset()
            }
            fragment.presenter.calendarConfig = calendarResult
            // Equal start and end are shown as one date, for example "5 March 2024". A null start
            // gives empty text in either branch.
            binding.dateText.text = if (calendarResult.startDate == calendarResult.endDate)
                calendarResult.startDate?.let {
                    formatDate(it, "d MMMM yyyy")
                } ?: ""
            else calendarResult.startDate?.let {
                it.formatDateRange(
                    calendarResult.endDate,
                    fragment.requireContext()
                )
            } ?: ""
            fragment.updateHelperText()
        }
    }
}
