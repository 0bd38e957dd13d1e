package com.qualeto.android.presentation.presenter.card_account.statements.create

import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.presentation.view.card_account.statements.create.StatementCreateView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import analytics.AnalyticsEvent
import analytics2.CardAnalytics
import app.company.CompanyRepository
import bank.repository.BankAccountRepository

import java.util.Collections
import java.util.Date
import jf.generateCalendarConfig

import kotlinx.coroutines.launch

import moxy.InjectViewState

@InjectViewState
class CreateStatementsPresenter(
    val statementsInteractor: BankAccountRepository,
    val accountsRepository: CompanyRepository,
    val analyticsTracker: CardAnalytics
) : BaseMvpPresenter<StatementCreateView>() {

    var calendarConfig: CalendarConfig? = null
    var selectedDate: Date? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The calendar config loads asynchronously, so the analytics event below is sent without
        // waiting for it.
        scope.launch { generateCalendarConfig() }

        val docType = DocType.Statement
        // Records that the statement document type was chosen; params holds a single doc_type
        // entry and cannot be changed afterwards.
        val event: AnalyticsEvent = AnalyticsEvent.Action.Custom("Card.docs.choice")
        event.params = Collections.singletonMap("doc_type", docType.value)
        analyticsTracker.tracker.trackEvent(event)
    }
}
