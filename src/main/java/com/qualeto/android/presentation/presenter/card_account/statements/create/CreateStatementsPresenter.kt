/*
 * Drives the statement-creation screen. On first attach it launches generateCalendarConfig in a
 * coroutine and reports a document-choice analytics event. After that, the preset buttons set the
 * period in calendarConfig, the date field opens the calendar on it, and the create action
 * launches generateStatement. Every action that touches calendarConfig first checks that it has
 * been initialized, and does nothing otherwise.
 */
package com.qualeto.android.presentation.presenter.card_account.statements.create

import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.presentation.view.card_account.statements.create.StatementCreateView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import analytics.AnalyticsEvent
import analytics.CardAnalytics
import app.feature.navargs.ToCalendarDirections
import app.statements.StatementsRepository
import bank.repository.BankAccountRepository

import java.util.Collections
import java.util.Date
import java.util.Calendar

import kotlinx.coroutines.launch

import moxy.InjectViewState

@InjectViewState
class CreateStatementsPresenter(
    val statementsInteractor: BankAccountRepository,
    val accountsRepository: StatementsRepository,
    val analyticsTracker: CardAnalytics
) : BaseMvpPresenter<StatementCreateView>() {

    /**
     * lateinit: reading it before it is assigned throws, which is why each user action checks
     * isInitialized first.
     */
    lateinit var calendarConfig: CalendarConfig
    var selectedDate: Date? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Launched rather than awaited, so calendarConfig may still be unset when the user first
        // taps.
        scope.launch { generateCalendarConfig() }

        val docType = DocType.Statement
        val event: AnalyticsEvent = AnalyticsEvent.Action.Custom("Card.docs.choice")
        event.params = Collections.singletonMap("doc_type", docType.value)
        analyticsTracker.tracker.trackEvent(event)
    }

    /** The date field: the calendar on the account's period; its answer comes back as DATE_REQUEST_CODE. */
    fun onPeriodClick() {
        if (::calendarConfig.isInitialized) mainStore.navigateSlide(ToCalendarDirections(calendarConfig))
    }

    /** The preset buttons: the last month, half year or year up to today, from activation at the earliest. */
    fun onFirstDaySelected() = selectPeriod(Calendar.MONTH, -1)

    fun onSecondDaySelected() = selectPeriod(Calendar.MONTH, -6)

    fun onThirdDaySelected() = selectPeriod(Calendar.YEAR, -1)

    private fun selectPeriod(field: Int, amount: Int) {
        if (!::calendarConfig.isInitialized) return
        val start = Calendar.getInstance().apply { add(field, amount) }.time
        // A selectedDate later than start replaces it, so the period never begins before that
        // date; a null or earlier selectedDate keeps start. For example, six months back from a
        // July day gives January, and a March selectedDate then becomes the start.
        calendarConfig.startDate = selectedDate?.takeIf { it > start } ?: start
        // The end is always the current moment.
        calendarConfig.endDate = Date()
    }

    fun startCreateStatement() {
        // Without a config the tap is ignored.
        if (::calendarConfig.isInitialized) scope.launch { generateStatement() }
    }

    fun onCreatedDialogClick() = mainStore.navigateUp()

    fun onBackPressed() = mainStore.navigateUp()
}
