/*
 * Runs business account presenters directly, each attached to a recording view or driven through
 * its own fields, with no back end. The service charge presenter formats an arrear and answers the
 * card index tap with an alert. The statements presenter resolves its dependencies from the app's
 * Koin graph, and its preset chips must respect the account's opening date. The requisites
 * presenter receives the same account twice through a collector, and the text to share must not
 * grow.
 */
package com.qualeto.android.business

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.business_account.card_index.service.ServiceChargePresenter
import com.qualeto.android.presentation.view.business_account.card_index.service.CardIndexServiceView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import java.util.Date
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceChargeArgs
import analytics.ScenarioAnalytics
import app.network.StandInClients
import app.organization.Organization
import app.requisites.AccountDataCollector
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import bank.repository.BankAccountRepository

/**
 * Area 06 screens through their real presenters, with a view that records the commands it gets.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessPresentersTest {
    /**
     * Filled by the recording view in the service charge test only.
     */
    private val calls = mutableListOf<String>()

    /**
     * Koin is stopped after every test; only the preset period test starts the app's graph.
     */
    @After
    fun tearDown() = stopKoin()

    // Job: view a service charge (a bank arrear) and go on to the card index.
    @Test
    fun serviceChargeShowsTheSumAndOpensTheCardIndex() {
        // An arrear of 1500.0 RUB, which the view must get with two decimals: 1500.00 RUB.
        val presenter = ServiceChargePresenter(ServiceChargeArgs(Event.BankArrear(1500.0, "RUB")))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(CardIndexServiceView::class.java, calls))
        // The wait ends at the first recorded command, after the presenter has started talking to
        // the view.
        HomeStandIn.awaitOnMain { calls.isNotEmpty() }
        assertTrue(calls.toString(), "showServiceName(1500.00 RUB)" in calls)
        // The card index tap is answered synchronously enough that the alert is already recorded
        // when the next line checks.
        presenter.onCardIndexInfoClicked()
        assertTrue(calls.toString(), calls.any { it.startsWith("showAlert(") })
    }

    // Rule: a preset period never starts before the account's opening (CalendarConfigLoader's date).
    @Test
    fun presetPeriodStartsNoEarlierThanTheAccountOpening() {
        // The three presenter dependencies are resolved by type from the started graph.
        val koin = HomeStandIn.startAppKoin()
        val presenter = CreateStatementsPresenter(koin.get(), koin.get(), koin.get())
        // 10 × 24 × 3600 × 1000 = 864,000,000 ms back, so the account opened ten days ago.
        val opened = Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000)
        presenter.selectedDate = opened
        presenter.calendarConfig = CalendarConfig(CalendarMode.PERIOD, opened, Date())
        // For this chip, the period's start must land exactly on the opening date.
        presenter.onPresetChipSelected(R.id.id_7f0a0109)
        assertEquals(opened, presenter.calendarConfig.startDate)
        presenter.onPresetChipSelected(R.id.id_7f0a015b)
        // For the other chip, the start must fall strictly after the opening.
        assertTrue(presenter.calendarConfig.startDate!!.after(opened))
    }

    /** A currency account told again (its list refreshed): the text to share holds its requisites once. */
    @Test
    fun currencyAccountToldAgainIsSharedOnce() {
        val context = RuntimeEnvironment.getApplication()
        val presenter = RequisitesPresenter(ScenarioAnalytics(context), StandInClients.inert(BankAccountRepository::class.java), context)
        // An additional USD account with one correspondent bank; most positional fields are null,
        // and the organization and SWIFT texts checked below appear only here.
        val account = BankAccount("1", "40702840000000000001", AccountType.ADDITIONAL, null, null, null, null, null, null, null, null,
            null, "USD", null, null, null, "Dollars", null, null, null, null, "1 Main St", "Romashka LLC", "Bank", "2 Bank St", "BANKRUMM",
            listOf(BankAccount.CorrespondentBank("30111840000000000001", "Corr Bank", "CORRUS33")), BankAccount.CurrencyRequisites(null, 1))
        val collector = AccountDataCollector(presenter, Organization(OrganizationType.INDIVIDUAL, null))
        // Each call emits the account in the presenter's scope, waits on the main thread for that
        // emit to finish, and returns the name and number texts joined together.
        fun tell(): String {
            val job = presenter.scope.launch { collector.emit(account) }
            HomeStandIn.awaitOnMain { job.isCompleted }
            return presenter.accountName + presenter.accountNumber
        }
        val once = tell()
        assertTrue(once, "Romashka LLC" in once && "CORRUS33" in once)
        // A second emit of the same account must give exactly the same text, not the requisites
        // twice.
        assertEquals(once, tell())
    }
}
