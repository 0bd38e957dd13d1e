package com.qualeto.android.sbp

import app.config.MoshiFactory
import com.qualeto.android.data.network.response.event.EventResponse
import app.network.StandInClients
import app.ui.model.DashboardItem
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView
import com.qualeto.android.sbp.SbpStandIn.Companion.PARTNER_BANK
import events.EventsInteractor
import features.FeatureToggles
import fps.payment.request.PelleLiaOnRequestFragmentArgs
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import notification.contract.NotificationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.Json
import standin.backend.SbpEndpoints

/**
 * The me2me pull request screen's presenter: the request the client's other bank sent comes from
 * the client's events on the stand-in; the screen shows it with its fee, then accepts or refuses it.
 */
@RunWith(RobolectricTestRunner::class)
class SbpPullRequestScreenTest {
    private lateinit var sbp: SbpStandIn

    @Before
    fun start() {
        sbp = SbpStandIn()
    }

    @After
    fun stop() = sbp.stop()

    private fun has(calls: List<String>, name: String) = synchronized(calls) { calls.any { it.startsWith("$name(") } }

    /**
     * A new pull request for [amount], read with the app's event model from the event the stand-in
     * holds for the client (the events list itself is area 26's).
     */
    private fun pullRequest(amount: String): Event.Me2MePullRequest {
        val store = BackendStub.store()
        val id = SbpEndpoints.newPullRequest(store, "100001", PARTNER_BANK, BigDecimal(amount))
        val event = store.events["100001"]!!.first { (it["details"] as Map<*, *>)["payment_id"] == id }
        val response = MoshiFactory.createMoshi().adapter(EventResponse.Me2MePullRequest::class.java).fromJson(Json.write(event))!!
        return response.transform() as Event.Me2MePullRequest
    }

    private fun screen(request: Event.Me2MePullRequest, calls: MutableList<String>): PelleLiaOnRequestPresenter {
        val events = EventsInteractor(StandInClients.inert(app.gateway.EventGateway::class.java), FeatureToggles(), object : NotificationSource {
            override val notification: Flow<DashboardItem> = emptyFlow()
            override suspend fun process(data: DashboardItem) {}
        })
        val presenter = PelleLiaOnRequestPresenter(PelleLiaOnRequestFragmentArgs(null, request), events, sbp.me2me,
            StandInClients.inert(BankAccountRepository::class.java))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(CardMe2MeView::class.java, calls))
        return presenter
    }

    /** Job "accept a me2me pull request": the fee is shown, the user confirms, the money goes out. */
    @Test
    fun acceptThePullRequest() {
        val calls = mutableListOf<String>()
        val presenter = screen(pullRequest("2000.00"), calls)
        HomeStandIn.awaitOnMain { has(calls, "showLimit") }
        assertTrue(calls.toString(), has(calls, "showPullRequest"))

        presenter.performTransfer()
        assertTrue(calls.toString(), has(calls, "showConfirmation"))
        presenter.payConfirmation()

        HomeStandIn.awaitOnMain { has(calls, "showRetryButton") }
        assertEquals(BigDecimal("148000.00"), sbp.balance())
    }

    /** Refusing the request closes the screen and leaves the balance as it was. */
    @Test
    fun refuseThePullRequest() {
        val calls = mutableListOf<String>()
        val presenter = screen(pullRequest("300.00"), calls)
        HomeStandIn.awaitOnMain { has(calls, "showLimit") }

        presenter.onOutOfLayoutClick()

        HomeStandIn.awaitOnMain { has(calls, "onCanceled") }
        assertEquals(BigDecimal("150000.00"), sbp.balance())
    }
}
