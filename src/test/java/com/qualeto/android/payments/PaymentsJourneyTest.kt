package com.qualeto.android.payments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.crypto.result.Result
import app.payment.PaymentData
import app.payment.usecase.PaymentCreator
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.StateProvider
import app.action.Action
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import com.qualeto.android.payments.ui.widget.PaginatorSection
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.HiceToolbar
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.qualeto.core.ui.widget.PrimaryButton
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment

/**
 * Area 12 from the program's start: the demo client signs in, opens the payments tab and its
 * "Requisites" form, sees the recent recipients the bank keeps from the last payments, picks one and
 * pays it by requisites through the form's steps and the SMS code; then the
 * tab's "Between accounts" form moves money from the main account to the reserve account, and a
 * second transfer goes from the tab's list of all payments, and a 1C file from that list is made
 * into payments.
 */
class PaymentsJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    private fun shown(activity: MainActivity): Fragment? = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment

    private fun tap(activity: MainActivity, text: String) =
        AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == text }.performClick()

    private fun hasNorthwind(v: View) = AppStart.all(v).any { it is TextView && it.text.toString() == "LLC Northwind" }

    /** The form's send button; it acts when its loader animation ends, which Lottie holds in this hidden window. */
    private fun send(form: ByRequisitesFragment) {
        form.binding!!.primaryButton.performClick()
        form.binding!!.primaryButton.binding.loader.cancelAnimation()
        Screens.idle(3000)
    }

    /** The all-payments list's row titled [title]. */
    private fun item(activity: MainActivity, title: Int) = AppStart.all(activity.window.decorView).filterIsInstance<ItemList>()
        .first { activity.getString(title) in AppStart.all(it).filterIsInstance<TextView>().map { t -> t.text.toString() } }

    /** An earlier payment to LLC Northwind, made through the app's own use cases and SMS code. */
    private fun payNorthwind() = runBlocking {
        val koin = GlobalContext.get()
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
        // That payment attempt is over (the requisites OTP step's PaymentCompletedAction): the next
        // one goes under a new intent id.
        koin.get<Action>()()
        koin.get<StateProvider>()().value = PaymentData(PaymentData.Receiver(), PaymentData.Bank(), PaymentData.Sum(), PaymentData.Sending())
    }

    @Test
    fun payByRequisitesFromThePaymentsTab() {
        val activity = AppStart.signIn()
        payNorthwind()
        AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
            .selectedItemId = R.id.menuPayments
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-tab")

        // The "Requisites" form: the recipients the client paid lately, from the stand-in.
        tap(activity, activity.getString(R.string.requisites_title))
        Screens.idle(3000)
        println("requisites: ${AppStart.tabs(activity).currentDestination?.displayName} ${shown(activity)?.javaClass?.simpleName} ${AppStart.failures}")
        assertEquals(R.id.requisitesRecentRecipientFragment, AppStart.tabs(activity).currentDestination?.id)
        Screens.save(activity, "payments-recent-recipients")
        assertTrue(Screens.texts(activity).toString(), "LLC Northwind" in Screens.texts(activity))

        // LLC Northwind picked: the requisites form opens with the recipient and its bank filled in.
        val recent = AppStart.all(activity.window.decorView).filterIsInstance<RecyclerView>().first { hasNorthwind(it) }
        (0 until recent.childCount).map { recent.getChildAt(it) }.first { hasNorthwind(it) }.performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        val form = shown(activity) as ByRequisitesFragment
        assertTrue(Screens.texts(activity).toString(), "7701234567" in Screens.texts(activity))
        // The sum step: an amount and a purpose.
        form.binding!!.tabProgress.selectPage(2, false)
        Screens.idle(2000)
        val sum = form.childFragmentManager.fragments.filterIsInstance<SumFragment>().first()
        sum.binding!!.amountInput.setAmount(2500.0)
        sum.binding!!.commentInput.setText("Invoice 8 for desks")
        Screens.idle(1500)
        // The sending step: the payment is saved with the bank, which quotes its commission; sent,
        // the bank asks for the SMS code.
        form.binding!!.tabProgress.selectPage(3, false)
        Screens.idle(2000)
        Screens.save(activity, "payments-requisites-sending")
        send(form)
        println("sending: ${Screens.texts(activity)} ${AppStart.failures}")
        if (AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment) send(form)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesOtpConfirmationFragment }
        Screens.idle(1500)
        Screens.save(activity, "payments-requisites-otp")
        val store = BackendStub.store()
        val sentBefore = synchronized(store) { store.payments.size }
        val code = PaymentsStandIn.smsCode()
        AppStart.typeCode(AppStart.screen(activity), code)
        // Confirmed: the bank holds the payment of 2 500 to LLC Northwind, and the code step closes.
        AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
        synchronized(store) {
            println("requisites sent: " + store.payments.last())
            assertTrue(store.payments.last().toString(), store.payments.last().toString().contains("Invoice 8 for desks"))
        }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id != R.id.requisitesOtpConfirmationFragment }
        AppStart.tabs(activity).popBackStack(R.id.paymentsFragment, false)
        Screens.idle(1000)

        // Repeating a payment from the tab's recent operations: the requisites form opens again,
        // filled in from that payment.
        tap(activity, "LLC Northwind")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-requisites-repeat")
        // The sum step holds the earlier payment's purpose.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.startsWith("Invoice ") })
        AppStart.tabs(activity).popBackStack(R.id.paymentsFragment, false)
        Screens.idle(1000)

        // "Between accounts": the form's two rouble accounts, an amount, then send.
        tap(activity, activity.getString(R.string.between_accounts))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.betweenAccountsFragment }
        Screens.idle(3000)
        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        // More than the main account holds: the form says so and offers nothing to send.
        replenishment.amount = 200000.0
        AppStart.until { activity.getString(R.string.payment_error_limit_exceeded) in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_error_limit_exceeded) in Screens.texts(activity))
        assertTrue(!replenishment.binding.replenishButton.isShown)
        replenishment.amount = 1000.0
        Screens.idle(3000)
        Screens.save(activity, "payments-between-accounts")
        println("between: ${Screens.texts(activity)} ${AppStart.failures}")
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        replenishment.binding.replenishButton.performClick()
        Screens.idle(4000)
        Screens.save(activity, "payments-between-sent")
        println("sent: ${AppStart.tabs(activity).currentDestination?.displayName} ${AppStart.failures}")
        // The stand-in moved 1000 from the main account to the form's other rouble account.
        synchronized(store) {
            println("balances: " + store.accounts.values.map { "${it.number} ${it.balance}" } + " payments: " + store.payments.map { "${it["payment_type"]} ${it["amount"]}" })
            assertEquals(0, before.subtract(BigDecimal(1000)).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance))
        }
        // The screen shows the card account's new balance, 25 000 + 1 000.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.filter(Char::isDigit) == "26000" })

        // A second transfer in the same session, from the tab's "all" forms: the first one's intent
        // id is spent, so the stand-in would refuse it (intent_used) were it sent again.
        AppStart.tabs(activity).popBackStack(R.id.paymentsFragment, false)
        Screens.idle(1000)
        AppStart.all(activity.window.decorView).filterIsInstance<PaginatorSection>()
            .first { activity.getString(R.string.payments_tabs_forms) in AppStart.all(it).filterIsInstance<TextView>().map { t -> t.text.toString() } }
            .onAllButtonClick!!()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(2000)
        Screens.save(activity, "payments-all")
        item(activity, R.string.between_accounts).performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.betweenAccountsFragment }
        Screens.idle(3000)
        val again = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        again.amount = 500.0
        Screens.idle(3000)
        again.binding.replenishButton.performClick()
        Screens.idle(4000)
        synchronized(store) {
            assertEquals(0, before.subtract(BigDecimal(1500)).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance))
        }

        // The list's company check: the INN typed in is checked with the bank, which knows the
        // company as suspicious.
        AppStart.tabs(activity).popBackStack(R.id.allPaymentsFragment, false)
        Screens.idle(1000)
        item(activity, R.string.all_payments_find_company).performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.checkCounterpartyFragment }
        Screens.idle(2000)
        activity.findViewById<TextView>(R.id.id_7f0a0324).setText("7812345678")
        activity.findViewById<View>(R.id.id_7f0a0126).performClick()
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-check")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.tx_checkparty_status_warning) in Screens.texts(activity))
        // Another company, found by name in the check's search: picked, it is checked at once.
        activity.findViewById<View>(R.id.id_7f0a032b).performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.searchCounterPartyFragment }
        Screens.idle(1500)
        AppStart.all(activity.window.decorView).filterIsInstance<HiceToolbar>().first().editSearch!!.setText("Northwind")
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-search")
        val found = AppStart.all(activity.window.decorView).filterIsInstance<RecyclerView>().first()
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.checkCounterpartyFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-found")
        assertTrue(Screens.texts(activity).toString(), "7701234567" in Screens.texts(activity))
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.tx_checkparty_status_trust) in Screens.texts(activity))

        // "From file 1C" in the list: the system picker hands over a file of two payment orders, the
        // bank reads only the complete one, and the part read is made into a payment to sign.
        AppStart.tabs(activity).popBackStack(R.id.allPaymentsFragment, false)
        Screens.idle(1000)
        item(activity, R.string.from_file_1c).performClick()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.fromFile1cPaymentFragment }
        Screens.idle(2000)
        val picker = AppStart.nextStartedForResult(activity)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = PaymentsStandIn.oneCFile("СекцияДокумент=Платежное поручение", "Сумма=200.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
            "Получатель1=LLC Office Supply", "ПолучательИНН=7709876543", "НазначениеПлатежа=Paper", "КонецДокумента")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file's summary opens over the tabs, on the activity's own graph.
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        AppStart.until { main.navController.currentDestination?.id == R.id.partOfPaymentsFragment }
        Screens.idle(1500)
        Screens.save(activity, "payments-1c-part")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.uploaded_file_info_description, "1", "2") in Screens.texts(activity))
        val drafts = synchronized(store) { store.paymentDrafts.size }
        val create = AppStart.all(main.childFragmentManager.primaryNavigationFragment!!.requireView()).filterIsInstance<PrimaryButton>().first()
        create.performClick()
        create.binding.loader.cancelAnimation()
        AppStart.until { synchronized(store) { store.paymentDrafts.size > drafts } }
        synchronized(store) { assertEquals(drafts + 1, store.paymentDrafts.size) }

        // Nothing on the payments screens failed (failures of other tabs' background work aside).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "payment" in it.className.lowercase() } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
