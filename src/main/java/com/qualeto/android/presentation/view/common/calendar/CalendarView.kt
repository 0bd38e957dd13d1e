/*
 * Calendar view contract using AddToEndSingleTagStrategy, which keeps one command per tag, by
 * default the method name. Items, titles, the selected range, selection clearing and the enabled
 * flags are therefore replayed from their last call. Done, close, both pickers, reset and loading
 * are OneExecution and run only once.
 */
package com.qualeto.android.presentation.view.common.calendar

import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import com.qualeto.core.ui.common.presentation.BaseMvpView

import java.util.Date

import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface CalendarView : BaseMvpView {
    /**
     * Config and items arrive together, so one replayed call restores both.
     */
    fun showCalendarItems(
        data: CalendarConfig,
        result: List<CalendarItem>,
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCalendarDone()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeCalendar()

    fun showDateTitle(dataPeriod: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showYearPicker()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetCalendar()

    fun setTodayVisible(determinate: Boolean)

    fun setNavigationEnabled(enabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCalendarLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMonthPicker()

    /**
     * Takes two Dates; only the last pair is replayed on reattach.
     */
    fun setSelectedRange(
        oldFrom: Date,
        paymentTimestamp: Date,
    )

    fun setRangeSelectionEnabled(singleSelect: Boolean)

    fun showCalendarTitle(string: String)

    fun clearSelection()

    fun setConfirmEnabled(hasSelection: Boolean)
}
