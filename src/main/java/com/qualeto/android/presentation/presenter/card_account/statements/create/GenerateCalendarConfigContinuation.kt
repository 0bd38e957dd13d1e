/*
 * Seeds the period calendar from the card account: activation date as initial selection and
 * earliest date, now as latest.
 */
package com.qualeto.android.presentation.presenter.card_account.statements.create

import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import java.util.Date

suspend fun CreateStatementsPresenter.generateCalendarConfig() {
    statementsInteractor.cardAccount()?.let { account ->
        selectedDate = account.activatedAt ?: return@let
        calendarConfig = CalendarConfig(
            mode = CalendarMode.PERIOD,
            minDate = account.activatedAt ?: return@let,
            maxDate = Date()
        )
    }
}
