/*
 * Declares the screen commands for picking an appointment day; only the date list is kept in
 * Moxy's view state and replayed when a view reattaches.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

import com.qualeto.core.ui.common.presentation.BaseMvpView
import dayslots.DaySlot
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AppointmentDateView : BaseMvpView {
    fun showAvailableDates(dates: List<DaySlot>)

    /**
     * Skip-strategy commands reach only a currently attached view and are never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun hideLoading3()

    @StateStrategyType(SkipStrategy::class)
    fun showDayGroup(index: Int, daySlot: DaySlot)

    @StateStrategyType(SkipStrategy::class)
    fun selectDay(index: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(stringRes: Int)
}
