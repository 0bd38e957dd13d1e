package com.qualeto.android.budget

import app.api.PaymentApi
import app.network.StandInClients
import app.payment.api.PaymentPartnerApi
import app.payment.flow.BudgetItemSourceImpl
import app.payment.flow.ItemHandler
import app.payment.flow.ValidationChecker
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.UfkView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk.loadTreasury
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Job "pay a tax or budget payment", the treasury (UFK) step: UfkPresenter loads the bank details
 * of the treasury account in the form from the stand-in's payment/budget/treasury, shows them and
 * writes them into the budget form; an account the treasury doesn't know shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetTreasuryStepTest {
    private val calls = mutableListOf<String>()
    private lateinit var repository: PaymentPartnerApi
    private lateinit var presenter: UfkPresenter

    @Before
    fun start() {
        PaymentsStandIn.start()
        loadKoinModules(module { single { PaymentsStandIn.get<Retrofit>().create(PaymentApi::class.java) } })
        repository = PaymentsStandIn.get()
        presenter = UfkPresenter(
            StandInClients.inert(ItemHandler::class.java), BudgetItemSourceImpl(repository), { repository.state },
            StandInClients.inert(ValidationChecker::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(UfkView::class.java, calls))
    }

    @After
    fun stop() = PaymentsStandIn.stop()

    // The account as an earlier step filled it in (not typed here), so the presenter takes it up.
    private fun load(account: String, done: (String) -> Boolean) {
        repository.state.value = repository.state.value.let { it.copy(treasury = it.treasury.copy(dstAccount = account, isChanged = false)) }
        HomeStandIn.awaitOnMain { presenter.lastAccountId == account }
        presenter.scope.launch { presenter.loadTreasury() }
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any(done) } }
    }

    @Test
    fun theTreasuryAccountFillsTheBankDetails() {
        load("03100643000000018500") { it.startsWith("showTreasuryInfo(") && "Treasury Operations Department" in it }
        assertEquals("004525988", repository.state.value.treasury.dstBic)
        assertTrue(calls.toString(), "setRefreshing(false)" in calls)
    }

    @Test
    fun anUnknownAccountShowsTheEmptyState() {
        load("03100643000000099999") { it == "showEmptyState()" }
        assertTrue(calls.toString(), "setErrorVisible(true)" in calls)
    }

    // An account already on the page that the recipient step's check then marks (it came without
    // its bank) is looked up, though its number did not change.
    @Test
    fun anAccountMarkedForCheckingIsLookedUp() {
        val account = "03100643000000018500"
        repository.state.value = repository.state.value.let { it.copy(treasury = it.treasury.copy(dstAccount = account, isChanged = false)) }
        HomeStandIn.awaitOnMain { presenter.lastAccountId == account }
        repository.state.value = repository.state.value.let { it.copy(treasury = it.treasury.copy(isErrorState = true)) }
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showTreasuryInfo(") && "Treasury Operations Department" in it } } }
    }
}
