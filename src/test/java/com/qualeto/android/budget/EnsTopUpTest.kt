package com.qualeto.android.budget

import bank.repository.BankAccountRepository
import app.data.model.ItemInfo
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentFragmentArgs
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * The ENS (single tax account) top-up's error path on the app's own Koin graph (the job itself runs
 * from the start in BudgetJourneyTest): the form's presenter asks the stand-in's ens/restrictions for
 * the (free) commission and its token, and ens/top-up refuses more than the account holds.
 */
@RunWith(RobolectricTestRunner::class)
class EnsTopUpTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        BackendStub.start(0)
        koin = HomeStandIn.startAppKoin()
        val session = HomeStandIn.signIn()
        koin.get<ItemInfo>().apply { label = session.label; description = session.description }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    private fun balance() = BackendStub.store().let { synchronized(it) { it.accounts[HomeStandIn.ACCOUNT]!!.balance } }

    private val calls = mutableListOf<String>()

    /** The ENS form's presenter on the app's Koin graph, once it has taken its account. */
    private fun open(args: EnsPaymentFragmentArgs): EnsPaymentPresenter {
        runBlocking { koin.get<BankAccountRepository>().fetchOrganization() }
        val presenter = EnsPaymentPresenter(args, RuntimeEnvironment.getApplication(), koin.get(), koin.get())
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(EnsPaymentView::class.java, calls))
        HomeStandIn.awaitOnMain { presenter.selectedAccount?.accNumber == HomeStandIn.ACCOUNT }
        return presenter
    }

    /** More than the account holds: the stand-in refuses, the form shows the restrictions and nothing is debited. */
    @Test
    fun aTopUpAboveTheBalanceIsRefused() {
        val presenter = open(EnsPaymentFragmentArgs())
        val before = balance()
        presenter.calculateCommission(1_000_000.0)
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showAmounts(0.0") } } }
        presenter.openPurposeOfTransfer(1_000_000.0)
        HomeStandIn.awaitOnMain { synchronized(calls) { "showConfirmation()" in calls } }
        assertEquals(0, before.compareTo(balance()))
        assertTrue(calls.toString(), calls.none { it == "showOperation(null)" })
    }
}
