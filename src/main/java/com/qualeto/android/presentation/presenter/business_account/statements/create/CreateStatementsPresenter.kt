package com.qualeto.android.presentation.presenter.business_account.statements.create

import android.util.Log
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.view.business_account.statements.create.StatementCreateView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.statements.StatementsRepository
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import moxy.InjectViewState
import repository.AccountRepository
import resources.ResourceProvider

@InjectViewState
class CreateStatementsPresenter(
    val resourceProvider: ResourceProvider,
    val statementsRepository: StatementsRepository,
    val accountRepository: AccountRepository
) : BaseMvpPresenter<StatementCreateView>() {

    var calendarConfig: CalendarConfig? = null
    var selectedDate: Date? = null
    var selectedAccount: BankAccount? = null

    fun updateSubmitAvailability(enable: Boolean) {
        // An ADDITIONAL account always forces the button off. For example, enable=true gives
        // false.
        val enabledButton = if (selectedAccount?.accType == AccountType.ADDITIONAL) false else enable
        viewState.setCreateEnabled(enabledButton)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both loaders call getSettings separately, so the settings are requested twice.
        loadDocSettings()
        loadCalendarConfig()
        scope.launch {
            resourceProvider.observeAccount().collect {
                selectedAccount = it
                coroutineScope {
                    viewState?.run {
                        showPeriod(R.string.forms_statement_title, it.name)
                        // ADDITIONAL keeps the screen open with create disabled. Any other account
                        // type closes the screen.
                        if (it.accType == AccountType.ADDITIONAL) this.setCreateEnabled(false) else closeScreen()
                    }
                }
            }
        }

    }

    private fun loadDocSettings() {
        scope.launch {
            statementsRepository.getSettings()
                .onStart {
                    analyticsLog.accept(Log.INFO, "CreateStatementsPresenter", "get settings")
                    analyticsLogger.logPressButton("Запрос схемы \"Log doc\"")
                }
                .catch {
                    analyticsLog.accept(Log.ERROR, "CreateStatementsPresenter", "get settings failed", it)
                    viewState.setErrorLoadingStatementsFormMessage(resourceProvider.getText(R.string.statements_create_error_loading_form_message))
                    analyticsLogger.logError(resourceProvider.getText(R.string.statements_create_error_loading_form_message))
                    viewState.onDocsSettingsLoadError()
                }
                .collect {
                    analyticsLog.accept(Log.INFO, "CreateStatementsPresenter", "update doc settings")
                    // A failed result turns into null here and takes the else branch: an empty
                    // description, create enabled, and settings reported as loaded.
                    val dataFromServer = it.getOrNull()
                    // An ADDITIONAL account in today's statement settings blocks submission.
                    if (dataFromServer?.statementsForCurrentDay?.lType == AccountType.ADDITIONAL) {
                        viewState.showPeriod(R.string.forms_statement_title, dataFromServer.statementsForCurrentDay.name)
                        viewState.setCreateEnabled(false)
                        analyticsLogger.logExpectationResult("Отправка заблокирована, доп счет (Выписка)")
                    } else {
                        viewState.showPeriod(R.string.forms_statement_title, dataFromServer?.description.orEmpty())
                        viewState.hideLoadDocButton()
                        viewState.setCreateEnabled(true)
                        viewState.onDocsSettingsLoaded()
                    }
                }
        }
    }

    private fun loadCalendarConfig() {
        scope.launch {
            statementsRepository.getSettings()
                .map { it.getOrThrow() }
                .map { schema ->
                    CalendarConfig(
                        from = schema.datesAll.minDate,
                        to = schema.datesAll.maxDate,
                        disableDates = schema.datesAll.disabledDates ?: emptyList()
                    )
                }
                .catch { analyticsLog.accept(Log.ERROR, "CreateStatementsPresenter", "get calendar widget config failed", it) }
                .collect {
                    calendarConfig = it
                    analyticsLog.accept(Log.INFO, "CreateStatementsPresenter", "get calendar widget config success")
                }
        }
    }
}
