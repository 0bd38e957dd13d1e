package com.qualeto.android.budget

import analytics.payments.PaymentsAnalyticsEvents
import app.api.PaymentApi
import app.network.StandInClients
import app.payment.api.PaymentPartnerApi
import app.payment.flow.PaymentRequestBuilder
import app.payments.flow.PaymentFormsFlowUseCase
import app.requests.RequestSenderImpl
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch.UinSearchView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import kotlinx.coroutines.flow.emptyFlow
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
import standin.backend.BudgetEndpoints

/**
 * Job "search an accrual by UIN and pay it": UinSearchPresenter sends the UIN through the app's
 * request sender and payment repository (payments Koin module) to the stand-in's
 * unique_accrual_identifier/search, fills the budget form from the accrual and opens the payment.
 */
@RunWith(RobolectricTestRunner::class)
class UinSearchStandInTest {
    /**
     * Written by the recording view while the presenter runs and read by the test thread, so
     * search reads it only under its own lock.
     */
    private val calls = mutableListOf<String>()
    private lateinit var repository: PaymentPartnerApi
    private lateinit var presenter: UinSearchPresenter

    @Before
    fun start() {
        PaymentsStandIn.start()
        loadKoinModules(module { single { PaymentsStandIn.get<Retrofit>().create(PaymentApi::class.java) } })
        // The same repository instance goes to both the request sender and the payment request
        // builder below, so the state a test reads from it is the form the presenter filled.
        repository = PaymentsStandIn.get()
        // An empty flow for every form type, so no payment form templates reach the presenter.
        val forms = object : PaymentFormsFlowUseCase {
            override fun flowFor(type: PaymentForms.Type) = emptyFlow<PaymentForms.PaymentFormBase>()
        }
        presenter = UinSearchPresenter(
            StandInClients.inert(BankAccountRepository::class.java), RequestSenderImpl(repository),
            PaymentRequestBuilder(repository), forms, factory.ScreenFactory(),
            StandInClients.inert(PaymentsAnalyticsEvents::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(UinSearchView::class.java, calls))
    }

    @After
    fun stop() = PaymentsStandIn.stop()

    /**
     * The UIN must be set before requestFindUin, which sends the search for it. The wait polls
     * until any recorded command satisfies done.
     */
    private fun search(uin: String, done: (String) -> Boolean) {
        presenter.uin = uin
        presenter.requestFindUin()
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any(done) } }
    }

    @Test
    fun aKnownUinFillsTheTaxPaymentAndOpensIt() {
        search("18210 20201 00610 00160") { it.startsWith("showBottomSheet(") }
        val form = repository.state.value
        assertEquals("7727406020", form.receiver.dstInn)
        // The loading state must also have been turned off once the search answered.
        assertTrue(calls.toString(), "setLoading(false)" in calls)
    }

    @Test
    fun anUnknownUinShowsTheHelperText() {
        search(BudgetEndpoints.DEMO_UIN.replace('6', '7')) { it == "showHelperText()" }
        assertTrue(calls.none { it.startsWith("showBottomSheet(") })
    }
}
