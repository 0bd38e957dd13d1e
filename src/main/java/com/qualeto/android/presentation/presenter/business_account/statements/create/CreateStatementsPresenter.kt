/*
 * Drives the create-statement screen. The user picks a date range with preset chips or a calendar
 * screen, the range is shown, and the create button is enabled or disabled by the selected
 * account's type. On first attach three coroutines start: an analytics job, a calendar config
 * loader, and a collector of the repository's selected account. calendarConfig is lateinit and is
 * shared with the calendar screen, so the chip and date handlers check that it is initialized
 * first.
 */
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
import app.util.AppUtils.withMainContext
import kotlinx.coroutines.launch
import moxy.InjectViewState
import android.os.Bundle
import app.packageinfo.AppUtils
import com.qualeto.core.data.entity.ui.enums.StatementFileFormat
import java.util.Calendar
import statements.CalendarConfigLoader
import statements.LogDocChoiceContinuation
import statements.StatementGenerator
import analytics.AccountAnalyticsInteractor as AccountRepository
import resources.ResourceProvider

@InjectViewState
class CreateStatementsPresenter(
    val resourceProvider: ResourceProvider,
    val statementsRepository: StatementsRepository,
    val accountRepository: AccountRepository
) : BaseMvpPresenter<StatementCreateView>() {

    lateinit var calendarConfig: CalendarConfig
    var selectedDate: Date? = null
    var selectedAccount: BankAccount? = null

    fun updateSubmitAvailability(enable: Boolean) {
        // ADDITIONAL accounts always get false, whatever enable says. An account of any other
        // type, or no account, passes enable through unchanged.
        val enabledButton = if (selectedAccount?.accType == AccountType.ADDITIONAL) false else enable
        viewState.setCreateEnabled(enabledButton)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadDocSettings()
        loadCalendarConfig()
        scope.launch {
            // Each account emitted becomes selectedAccount, and view updates then switch to the
            // main context.
            resourceProvider.observeAccount().collect {
                selectedAccount = it
                withMainContext {
                    viewState?.run {
                        showPeriod(R.string.forms_statement_title, it.name.orEmpty())
                        // An ADDITIONAL account disables create, and any other type closes the
                        // screen.
                        if (it.accType == AccountType.ADDITIONAL) this.setCreateEnabled(false) else closeScreen()
                    }
                }
            }
        }

    }

    /** The statement-choice analytics event (LogDocChoiceContinuation). */
    private fun loadDocSettings() {
        scope.launch { LogDocChoiceContinuation(this@CreateStatementsPresenter)() }
    }

    /** The period may start at the account's opening (CalendarConfigLoader). */
    private fun loadCalendarConfig() {
        scope.launch { CalendarConfigLoader(this@CreateStatementsPresenter).load() }
    }

    /** A preset chip: the period it names, ending today and starting no earlier than allowed. */
    fun onPresetChipSelected(chipId: Int) {
        // Chips do nothing until calendarConfig has loaded, because showRange writes into it.
        if (!::calendarConfig.isInitialized) return
        val from = Calendar.getInstance()
        // The start moves back from now by 7 days, 1 month or 1 year for the three known chips,
        // and by 6 months for any other id.
        when (chipId) {
            R.id.id_7f0a015b -> from.add(Calendar.DAY_OF_YEAR, -7)
            R.id.id_7f0a0109 -> from.add(Calendar.MONTH, -1)
            R.id.id_7f0a00ed -> from.add(Calendar.YEAR, -1)
            else -> from.add(Calendar.MONTH, -6)
        }
        val start = from.time
        // The start is clamped to selectedDate when that is later. For example, if selectedDate is
        // four months ago, the one-year chip gives a range from selectedDate to now.
        showRange(if (selectedDate != null && start < selectedDate) selectedDate!! else start, Date())
    }

    /** The date field and the custom-period chip open the calendar on the current config. */
    fun onDateClick() {
        // Without a loaded config, the click is ignored.
        if (::calendarConfig.isInitialized) mainStore.navigateSlide(app.feature.navargs.ToCalendarDirections(calendarConfig))
    }

    /** The calendar's answer: the config it returns under "CALENDAR_KEY". */
    fun onCalendarDismiss(result: Bundle) {
        // Reads the result with the older untyped getParcelable call, which is deprecated, hence
        // the suppression.
        @Suppress("DEPRECATION")
        val config = result.getParcelable<CalendarConfig>("CALENDAR_KEY") ?: return
        // A missing config or start date ends the method. A missing end date gives a one-day range
        // on the start date.
        showRange(config.startDate ?: return, config.endDate ?: config.startDate!!)
    }

    fun onCreateStatementClicked() {
        // Each click starts a new StatementGenerator job with the PDF format and false as its
        // third argument.
        scope.launch { StatementGenerator(this@CreateStatementsPresenter, StatementFileFormat.PDF, false).generate() }
    }

    private fun showRange(start: Date, end: Date) {
        // Writes the range into the shared config, so onDateClick opens the calendar on it next
        // time.
        calendarConfig.startDate = start
        calendarConfig.endDate = end
        // The period shows as two dd.MM.yyyy dates joined by a dash.
        viewState?.showPeriod(R.string.forms_statement_title, AppUtils.formatDate(start, "dd.MM.yyyy") + " – " + AppUtils.formatDate(end, "dd.MM.yyyy"))
        // Every range shown asks to enable create, which updateSubmitAvailability still refuses
        // for ADDITIONAL accounts.
        updateSubmitAvailability(true)
    }
}
