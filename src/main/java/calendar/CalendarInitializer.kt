/*
 * Builds the calendar's cell list, walking a Calendar one day at a time from the first day of the
 * month of config.minDate up to the month returned by getMaxMonthCalendar. At the start of each
 * month it adds one dated item, then blank padding cells so that weeks begin on Monday. Each day
 * cell is flagged as enabled when it falls inside minDate..maxDate, and as selected against
 * startDate/endDate. The items are appended to presenter.selectedDates, and only after the whole
 * list is built are they handed to the view on the main context.
 */
package calendar

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the suspend function type lets an instance be passed as a coroutine block; the
 * scope argument is ignored.
 */
class CalendarInitializer(private val presenter: CalendarPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initialize()

    suspend fun initialize() {
        val calendarItems = presenter.selectedDates
        val appState = presenter.state
        val calendarConfig = appState.config

        val selectedStart = calendarConfig.startDate
        val selectedEnd = calendarConfig.endDate

        val calendar = Calendar.getInstance()
        // Starting at midnight on the 1st means days earlier than minDate in that month are still
        // emitted, but dateEnabled marks them as not enabled.
        calendar.time = calendarConfig.minDate
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // before() is strict, so the equality check is needed to include the max month itself.
        while (calendar.before(calendarConfig.getMaxMonthCalendar())
            || calendar == calendarConfig.getMaxMonthCalendar()
        ) {
            if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                calendarItems.add(
                    CalendarItem(calendar.time, enabled = true, firstDayOfWeek = 7))
                // Empty cells before the first day, weeks start on Monday
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so a Monday gives 0 padding cells,
                // a Wednesday (4) gives 2, and a Sunday gives 6.
                val index = if (dayOfWeek == Calendar.SUNDAY) {
                    6
                } else {
                    dayOfWeek - 2
                }
                if (index > 0) {
                    repeat(index) {
                        calendarItems.add(
                            CalendarItem(clickable = true))
                    }
                }
            }

            // Both bounds are inclusive.
            val dateEnabled =
                !calendar.time.before(calendarConfig.minDate) &&
                        !calendar.time.after(calendarConfig.maxDate)

            // With only a start date, just that exact timestamp is selected; with both dates,
            // every day whose millis lie in start..end inclusive is selected.
            val isSelected =
                if (dateEnabled && selectedStart != null) {
                    if (selectedEnd == null) {
                        calendar.time == selectedStart
                    } else {
                        calendar.time.time >= selectedStart.time &&
                                calendar.time.time <= selectedEnd.time
                    }
                } else {
                    false
                }

            calendarItems.add(
                CalendarItem(calendar.time, selected = isSelected, highlighted = dateEnabled)
            )

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // View calls are switched to the main context once the list has been built off it.
        AppUtils.withMainContext {
            presenter.viewState?.showCalendarItems(
                calendarConfig, calendarItems
            )

            // A set start date closes the calendar; otherwise the done state is shown.
            if (calendarConfig.startDate != null) {
                presenter.viewState?.closeCalendar()
            } else {
                presenter.viewState?.showCalendarDone()
            }
        }
    }
}
