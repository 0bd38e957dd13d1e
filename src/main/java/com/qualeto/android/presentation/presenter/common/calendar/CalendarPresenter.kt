package com.qualeto.android.presentation.presenter.common.calendar

import app.packageinfo.AppUtils
import args.CalendarArgs
import calendar.CalendarInitializer
import com.qualeto.android.presentation.view.common.calendar.CalendarView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class CalendarPresenter(
    val state: CalendarArgs
) : BaseMvpPresenter<CalendarView>() {
    var startText = ""
    var endText = ""
    var hasFrom = false
    var hasTo = false
    var isFixed = false
    var isLocked = false
    var isValid = false
    var isPeriod = false
    val selectedDates = ArrayList<CalendarItem>()

    override fun onFirstViewAttach() {
        super<BaseMvpPresenter>.onFirstViewAttach()
        scope.launch(block = CalendarInitializer(this@CalendarPresenter))
        viewState?.setSelectedRange(state.config.minDate, state.config.maxDate)
        updateDates()
        val mode = state.config.mode
        // isPeriod is set after updateDates, so updateButtons reads config.mode directly instead
        // of this flag.
        isPeriod = mode == CalendarMode.PERIOD
        if (mode == CalendarMode.DATE)
            viewState?.clearSelection()
    }

    /** The toolbar's back arrow: the calendar closes without an answer. */
    fun onBack() = mainStore.navigateUp()

    /**
     * The toolbar's reset option (the first commit's click case 2 for this screen): both ends are
     * cleared, the grid's selection reset and the fields emptied.
     */
    fun onTodayClick() {
        state.config.startDate = null
        state.config.endDate = null
        viewState?.showYearPicker()
        viewState?.showCalendarLoading()
        updateDates()
    }

    /** Confirm: the screen answers its caller with the chosen config and closes. */
    fun onConfirmClick() {
        viewState?.closeScreen()
    }

    /** A tapped day: the grid has already moved the chosen ends; the fields and buttons follow. */
    fun onDayClick(item: CalendarItem) {
        updateDates()
    }

    /** The start field's check: an invalid start blocks confirm and reset (isFixed). */
    fun setFromError(invalid: Boolean) {
        isFixed = invalid
        updateButtons()
    }

    /** The end field's check: an invalid end blocks confirm (isLocked). */
    fun setToError(invalid: Boolean) {
        isLocked = invalid
        updateButtons()
    }

fun validateInput(text: String, isRequired: Boolean, isEndDate: Boolean, current: Date?, onDate: (Date?) -> Unit, onValid: (Boolean) -> Unit) {
    if (isRequired) {
        val date = try {
            // Non-lenient parsing rejects dates such as 31.02 rather than rolling them over; any
            // parse failure becomes null.
            SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")).apply { isLenient = false }.parse(text)
        } catch (_: Exception) { null }
        val config = state.config
        val invalid = when {
            // An end date must fall within minDate..maxDate and not after endDate when one is set.
            isEndDate -> date == null || date.before(config.minDate) || config.endDate?.let { date.after(it) } == true || date.after(config.maxDate)
            else -> date == null || date.after(config.maxDate) || config.startDate?.let { date.before(it) } == true || date.before(config.minDate)
        }
        when {
            invalid -> { onDate(null); viewState?.showMonthPicker() }
            // Re-entering the date already selected triggers no callback and no picker refresh.
            date != null && date != current -> { onDate(date); viewState?.showMonthPicker() }
        }
        // onValid receives true when the input was rejected.
        onValid(invalid)
    } else {
        // An optional empty field always clears the date, but the picker refreshes only if a date
        // was set.
        val changed = current != null
        onDate(null)
        onValid(false)
        if (changed) viewState?.showMonthPicker()
    }
}
    fun updateDates() {
        viewState?.showCalendarTitle(state.config.startDate?.let { AppUtils.formatDate(it, "dd.MM.yyyy") } ?: "")
        viewState?.showDateTitle(state.config.endDate?.let { AppUtils.formatDate(it, "dd.MM.yyyy") } ?: "")
        updateButtons()
    }

    fun updateButtons() {
        viewState?.setTodayVisible(hasFrom && isFixed.not())
        viewState?.setNavigationEnabled(
            when(state.config.mode) {
                // Period mode needs both ends present and neither flag set; the today button
                // depends only on the start.
                CalendarMode.PERIOD -> hasFrom && isFixed.not() && hasTo && isLocked.not()
                else -> hasFrom && isFixed.not()
            }
        )
    }
}
