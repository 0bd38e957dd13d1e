/*
 * Checks that RecipientPresenter, given a tax payment, loads its recipient over the signed-in API,
 * shows it and enables the treasury step. The selector maps getBudgetReceiver's body with
 * transform, and the presenter writes into a local MutableStateFlow. The test waits on the main
 * thread for both the state change and the recorded view calls.
 */
package com.qualeto.android.budget

import app.api.PaymentApi
import app.crypto.result.Result
import app.network.StandInClients
import app.payment.flow.ItemHandler
import app.payment.flow.PartnerRecipientSelector
import app.payment.flow.ValidationChecker
import app.payment.model.PaymentData
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * Job "pay a tax or budget payment", step 1 (recipient): for a tax payment RecipientPresenter loads
 * the recipient from the stand-in's payment/budget/receiver, shows it and opens the treasury step.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetRecipientStepTest {
    /**
     * Holds the view calls recorded as text; it is read under synchronized(calls).
     */
    private val calls = mutableListOf<String>()

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun aTaxPaymentShowsTheTaxRecipientAndOpensTheTreasuryStep() {
        BackendStub.start(0)
        // The Retrofit is built for the session that signIn returns.
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(PaymentApi::class.java)
        // The repository step (PaymentRepositoryImpl.fetchReceiverData): the app's response mapping.
        val selector = object : PartnerRecipientSelector {
            // Lowercases the enum name for the request path; !! throws if the response has no
            // body.
            override suspend fun invoke(type: PartnerType) =
                Result.Success(api.getBudgetReceiver(type.name.lowercase()).body()!!.transform())
        }
        // Only the receiver's partnerType is set; every other section starts from its defaults.
        val state = MutableStateFlow(
            PaymentData(
                PaymentData.Receiver(partnerType = PartnerType.TAX), PaymentData.Treasury(), PaymentData.Payer(),
                PaymentData.Details(), PaymentData.Sum(), PaymentData.Sending(),
            )
        )
        // ItemHandler and ValidationChecker are inert here, so only the selector and the state
        // take part.
        val presenter = RecipientPresenter(
            selector, { state }, StandInClients.inert(ItemHandler::class.java),
            StandInClients.inert(ValidationChecker::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(RecipientView::class.java, calls))

        // The treasury section turning enabled marks the treasury step as opened.
        HomeStandIn.awaitOnMain { state.value.treasury.isEnabled }
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showRecipient(") && "7727406020" in it } } }
        // The button stays disabled once the recipient is shown.
        assertTrue(calls.toString(), "setButtonEnabled(false)" in calls)
    }
}
