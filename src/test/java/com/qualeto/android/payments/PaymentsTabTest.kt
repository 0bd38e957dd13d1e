package com.qualeto.android.payments

import app.data.model.ItemInfo
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.ui.PaymentsPresenter
import com.qualeto.android.payments.ui.PaymentsView
import app.crypto.result.Result
import app.payment.PaymentData
import app.payment.usecase.PaymentCreator
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.StateProvider
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import provider.Supplier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import com.qualeto.android.R
import com.qualeto.android.payments.ui.enums.Forms
import org.junit.After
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
 * The payments tab (nav_root's menuPayments -> PaymentsFragment) on the app's own Koin graph, the one
 * HiceInitializer starts, with the demo client's session: its presenter lists the forms and the
 * client's recent operations from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsTabTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        BackendStub.start(0)
        koin = HomeStandIn.startAppKoin()
        // The session the sign-in leaves: the app's HTTP client sends its access token.
        val session = HomeStandIn.signIn()
        koin.get<ItemInfo>().apply { label = session.label; description = session.description }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun paymentsTabShowsFormsAndRecentOperations() {
        val calls = mutableListOf<String>()
        val presenter = koin.get<PaymentsPresenter>()
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(PaymentsView::class.java, calls))
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showForms(") } } }
        assertTrue(calls.toString(), synchronized(calls) { calls.any { it.startsWith("showForms([[PHONE2PHONE, REQUISITES") } })
    }

    /** A payment to LLC Northwind by requisites, through the app's use cases, confirmed with the SMS code. */
    private fun payNorthwind() = runBlocking {
        koin.get<StateProvider>()().value = PaymentData(
            receiver = PaymentData.Receiver(name = "LLC Northwind", inn = "7701234567", kpp = "770101001"),
            bank = PaymentData.Bank(name = "Demo Partner Bank", bic = PaymentsStandIn.NORTHWIND_BIC, account = PaymentsStandIn.NORTHWIND_ACCOUNT),
            sum = PaymentData.Sum(accountNumber = HomeStandIn.ACCOUNT, amount = 1500.0, purpose = "Invoice 7 for office chairs"),
            sending = PaymentData.Sending(),
        )
        val (payment, commission) = (koin.get<PaymentCreator>().createPayment() as Result.Success).data
        val tokens = listOf(payment.paymentToken!!)
        koin.get<PaymentSubmitter>().submitPayment(HomeStandIn.ACCOUNT, tokens, commission.token!!, true)
        val sent = koin.get<PaymentWithDetailsCreator>()
            .createPaymentWithDetails(HomeStandIn.ACCOUNT, tokens, commission.token!!, PaymentsStandIn.smsCode(), true)
        assertTrue(sent.toString(), sent is Result.Success)
    }

    /** A recent payment on the tab is offered again: the form is filled from it and opens. */
    @Test
    fun recentPaymentIsRepeated() {
        payNorthwind()
        koin.get<StateProvider>()().value = PaymentData(PaymentData.Receiver(), PaymentData.Bank(), PaymentData.Sum(), PaymentData.Sending())
        val calls = mutableListOf<String>()
        val presenter = koin.get<PaymentsPresenter>()
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(PaymentsView::class.java, calls))
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showOperations([[") } } }

        @Suppress("UNCHECKED_CAST")
        val operation = (koin.get<Supplier>()().value as List<Operation>).first { it.partnerInn == "7701234567" }
        presenter.onOperationClick(operation)
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showBottomSheet(") } } }
        val form = koin.get<StateProvider>()().value
        assertEquals("LLC Northwind", form.receiver.name)
        assertEquals(PaymentsStandIn.NORTHWIND_ACCOUNT, form.bank.account)
        assertEquals(1500.0, form.sum.amount!!, 0.001)
    }

    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /** nav_root's dialogs (the profile's logoutDialog), recorded like the screens. */
    @Navigator.Name("dialog")
    class DialogNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * The tab's 1C form opens the 1C-file screen in the root tabs' graph (the tab's own
     * NavController), and a parsed file moves on to its part of payments.
     */
    @Test
    fun oneCFormOpensTheFileScreen() {
        val view = HomeStandIn.Recorder(PaymentsView::class.java)
        val presenter = koin.get<PaymentsPresenter>()
        PaymentsStandIn.attach(presenter, view.view as Any)
        presenter.onFormClick(Forms.FROM_FILE_1C)
        val action = view.last("showBottomSheet")!!.single() as NavDirections

        val tabs = NavController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ScreenNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
            setGraph(R.navigation.nav_root)
            navigate(R.id.menuPayments)
            navigate(action.actionId, action.arguments)
        }
        assertEquals(R.id.fromFile1cPaymentFragment, tabs.currentDestination!!.id)
        tabs.navigate(R.id.toPartOfPayments)
        assertEquals(R.id.partOfPaymentsFragment, tabs.currentDestination!!.id)
    }
}
