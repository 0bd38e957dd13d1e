package com.qualeto.android.presentation.presenter.common.calendar

import com.qualeto.android.presentation.view.common.calendar.CalendarViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new CalendarViewState for this presenter.
 */
class `CalendarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = CalendarViewState()
}
