package com.qualeto.android.payments

import analytics.payments.PaymentsAnalyticsEvents
import android.net.Uri
import app.analytics.events.InvoiceEventsListener
import app.api.PaymentRequisitesApi
import app.api.PaymentsApi
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.invoicing.InvoiceStateProvider
import app.network.StandInClients
import app.payment.PaymentData
import app.payment.flow.BudgetStateProvider
import app.payment.usecase.CurrentAccountProvider
import app.payment.usecase.ItemFetcher
import app.payment.usecase.PaymentCreator
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.StateProvider
import app.payments.flow.RecommendedSrcAccountUseCase
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragmentArgs
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyPresenter
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyView
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragmentArgs
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPresenter
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cView
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankView
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankFragmentArgs
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView
import com.qualeto.android.feature.payment.requisites.ui.fragment.recent.RequisitesRecentRecipientPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recent.RequisitesRecentRecipientView
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsFragmentArgs
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsPresenter
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub

/**
 * The payments area's jobs through their presenters, Koin's payments module and the app's API
 * clients, against the back-end stand-in; a recording view stands for each screen.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsJobsTest {

    /**
     * The payments come back as polymorphic PaymentResponses: the area's APIs go over the app's own
     * client and Moshi, which read them.
     */
    @Before
    fun start() {
        PaymentsStandIn.start()
        val app = StandInClients.retrofit(HomeStandIn.signIn())
        loadKoinModules(module {
            single { app.create(PaymentRequisitesApi::class.java) }
            single { app.create(PaymentsApi::class.java) }
        })
    }

    @After
    fun stop() = PaymentsStandIn.stop()

    private fun has(calls: List<String>, call: String) = synchronized(calls) { call in calls }

    private fun checkCounterparty(inn: String, calls: MutableList<String>) {
        val presenter = CheckCounterpartyPresenter(
            CheckCounterpartyFragmentArgs("", inn, null),
            PaymentsStandIn.get(),
            PaymentsStandIn.get(),
            StandInClients.inert(RecommendedSrcAccountUseCase::class.java),
            StandInClients.inert(InvoiceStateProvider::class.java),
            StandInClients.inert(ScreenFactory::class.java),
            StandInClients.inert(PaymentsAnalyticsEvents::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(CheckCounterpartyView::class.java, calls))
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showCheckingState(RESULT_") } } }
    }

    /** A company the bank knows as suspicious is shown as a warning, with the "worry" menu. */
    @Test
    fun counterpartyIsCheckedByInn() {
        val calls = mutableListOf<String>()
        checkCounterparty("7812345678", calls)
        assertTrue(calls.toString(), has(calls, "showCheckingState(RESULT_WARNING, true)"))
        assertTrue(calls.toString(), has(calls, "setEditable(false)"))
    }

    /** The bank's "bad receiver" error turns into distrust; an INN it does not know, into unknown. */
    @Test
    fun badOrUnknownCounterpartyIsMarked() {
        val bad = mutableListOf<String>()
        checkCounterparty("7700000666", bad)
        assertTrue(bad.toString(), has(bad, "showCheckingState(RESULT_DISTRUST, true)"))

        val unknown = mutableListOf<String>()
        checkCounterparty("7700000001", unknown)
        assertTrue(unknown.toString(), has(unknown, "showCheckingState(RESULT_UNKNOWN, false)"))
    }

    /** The file is uploaded, parsed and its payments made; the screen moves on to signing them. */
    @Test
    fun paymentsAreCreatedFromA1cFile() {
        val calls = mutableListOf<String>()
        val presenter = FromFile1cPresenter(
            FromFile1cPaymentFragmentArgs(Uri.fromFile(PaymentsStandIn.oneCFile())), RuntimeEnvironment.getApplication(),
            PaymentsStandIn.get(), PaymentsStandIn.get(),
            StandInClients.inert(InvoiceEventsListener::class.java), StandInClients.inert(PaymentsAnalyticsEvents::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(FromFile1cView::class.java, calls))
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showEvents(") || it.startsWith("setProgressVisible(false") } } }
        assertTrue(calls.toString(), calls.any { it.startsWith("showWarning(payments.txt, ") })
        assertTrue(calls.toString(), calls.any { it.startsWith("showEvents(") })
    }

    /** The form as the recipient, bank and sum steps leave it: LLC Northwind, 1,500 from the demo account. */
    private fun fillForm() {
        PaymentsStandIn.get<StateProvider>()().value = PaymentData(
            receiver = PaymentData.Receiver(name = "LLC Northwind", inn = "7701234567", kpp = "770101001"),
            bank = PaymentData.Bank(name = "Demo Partner Bank", bic = PaymentsStandIn.NORTHWIND_BIC, account = PaymentsStandIn.NORTHWIND_ACCOUNT),
            sum = PaymentData.Sum(accountNumber = HomeStandIn.ACCOUNT, amount = 1500.0, purpose = "Invoice 7 for office chairs"),
            sending = PaymentData.Sending(),
        )
    }

    /**
     * The sending and SMS-code steps' calls in their order: the form checked, the payment saved with
     * its commission, a code asked for, the payment sent with the code [code] gives.
     */
    private fun payByRequisites(code: (String) -> String): Result<*> = runBlocking {
        fillForm()
        val checked = PaymentsStandIn.get<CurrentAccountProvider>().loadCurrentAccount()
        assertTrue(checked.toString(), checked is Result.Success && checked.data.errors.isNullOrEmpty())
        val (payment, commission) = (PaymentsStandIn.get<PaymentCreator>().createPayment() as Result.Success).data
        val tokens = listOf(payment.paymentToken!!)
        val otp = PaymentsStandIn.get<PaymentSubmitter>().submitPayment(HomeStandIn.ACCOUNT, tokens, commission.token!!, true)
        assertTrue(otp.toString(), otp is Result.Success)
        PaymentsStandIn.get<PaymentWithDetailsCreator>()
            .createPaymentWithDetails(HomeStandIn.ACCOUNT, tokens, commission.token!!, code(PaymentsStandIn.smsCode()), true)
    }

    private fun balance() = BackendStub.store().accounts[HomeStandIn.ACCOUNT]!!.balance

    /** Pay by requisites, confirmed with the code the stand-in sent by SMS: the money leaves the account. */
    @Test
    fun paymentByRequisitesIsConfirmedWithTheSmsCode() {
        val before = balance()
        val sent = payByRequisites { it }
        assertTrue(sent.toString(), sent is Result.Success)
        assertTrue("$before -> ${balance()}", before.subtract(balance()) >= java.math.BigDecimal("1500.00"))
    }

    /** A wrong code is refused, and nothing leaves the account. */
    @Test
    fun wrongSmsCodeIsRefused() {
        val before = balance()
        val sent = payByRequisites { if (it == "0000") "1111" else "0000" }
        assertTrue(sent.toString(), sent is Result.Failure)
        assertEquals(before, balance())
    }

    /** A recipient paid before is offered again; picking it fills the form and opens it. */
    @Test
    fun recentRecipientFillsThePaymentForm() {
        payByRequisites { it }
        PaymentsStandIn.get<StateProvider>()().value =
            PaymentData(PaymentData.Receiver(), PaymentData.Bank(), PaymentData.Sum(), PaymentData.Sending())
        val calls = mutableListOf<String>()
        val presenter = RequisitesRecentRecipientPresenter(
            PaymentsStandIn.get(), PaymentsStandIn.get(),
            StandInClients.inert(RecommendedSrcAccountUseCase::class.java), StandInClients.inert(PaymentsAnalyticsEvents::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(RequisitesRecentRecipientView::class.java, calls))
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showItems(") } } }
        assertTrue(calls.toString(), synchronized(calls) { calls.any { it.startsWith("showItems([app.ui2.ParcelableItem") } })

        val recipient = (runBlocking { PaymentsStandIn.get<ItemFetcher>().fetchItems("requisites") } as Result.Success).data.single()
        assertEquals("LLC Northwind", recipient.name)
        presenter.onItem(recipient)
        HomeStandIn.awaitOnMain { has(calls, "showBottomSheet(ToPayment(position=-1))") }
        val form = PaymentsStandIn.get<StateProvider>()().value
        assertEquals("7701234567", form.receiver.inn)
        assertEquals(PaymentsStandIn.NORTHWIND_ACCOUNT, form.bank.account)
    }

    /** The bank step's search: a BIC typed in finds the bank the stand-in knows by it. */
    @Test
    fun bankIsFoundByBic() {
        val calls = mutableListOf<String>()
        val presenter = SearchBankPresenter(SearchBankFragmentArgs(), PaymentsStandIn.get(), PaymentsStandIn.get())
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(SearchBankView::class.java, calls))
        presenter.onSearch(PaymentsStandIn.NORTHWIND_BIC)
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showResults([Bank(") } } }
        assertTrue(calls.toString(), synchronized(calls) {
            calls.any { it.startsWith("showResults([Bank(dstBankName=Demo Partner Bank, dstBic=${PaymentsStandIn.NORTHWIND_BIC}") }
        })
    }

    /**
     * The account's control key against the BIC: a matching account with a known bank lets the sum
     * step on; one wrong digit keeps it closed.
     */
    @Test
    fun bankAccountIsCheckedAgainstTheBic() {
        val form = PaymentsStandIn.get<StateProvider>()()
        /** The bank step checks [account] on attach; Next (the sum step) starts the other way round. */
        fun sumEnabledFor(account: String, before: Boolean): Boolean {
            fillForm()
            form.value = form.value.copy(bank = form.value.bank.copy(account = account), sum = form.value.sum.copy(isEnabled = before))
            val presenter = BankPresenter(
                PaymentsStandIn.get(), StandInClients.inert(BudgetStateProvider::class.java), PaymentsStandIn.get(),
                PaymentsStandIn.get(), StandInClients.inert(ScreenFactory::class.java),
            )
            PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(BankView::class.java, mutableListOf()))
            HomeStandIn.awaitOnMain { form.value.sum.isEnabled != before }
            return form.value.sum.isEnabled
        }
        assertTrue(sumEnabledFor(PaymentsStandIn.NORTHWIND_ACCOUNT, before = false))
        assertTrue(!sumEnabledFor(PaymentsStandIn.NORTHWIND_ACCOUNT.dropLast(1) + "5", before = true))
    }

    /** The bank step's Next: the page is blocked while the form is checked, and unblocked once the check is back. */
    @Test
    fun bankStepIsUnblockedAfterTheCheck() {
        fillForm()
        val calls = mutableListOf<String>()
        val presenter = BankPresenter(
            PaymentsStandIn.get(), StandInClients.inert(BudgetStateProvider::class.java), PaymentsStandIn.get(),
            PaymentsStandIn.get(), StandInClients.inert(ScreenFactory::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(BankView::class.java, calls))
        presenter.onNextClicked()
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("setLoading(") } } }
        assertEquals(calls.toString(), "setBlocked(false)", synchronized(calls) { calls.last { it.startsWith("setBlocked(") } })
    }

    /**
     * A recipient ready to be paid opens the bank step and shows no error button: the form's
     * "Next: additional data", whose screen this version has not, so a tap on it threw.
     */
    @Test
    fun readyRecipientShowsNoErrorButton() {
        fillForm()
        val form = PaymentsStandIn.get<StateProvider>()()
        val calls = mutableListOf<String>()
        val presenter = RecipientPresenter(PaymentsStandIn.get())
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(RecipientView::class.java, calls))
        HomeStandIn.awaitOnMain { presenter.receiver != null }
        // The INN and KPP typed, as the step's fields tell the presenter.
        presenter.isInnEdited = true
        presenter.isKppEdited = true
        assertTrue(presenter.checkValidity())
        HomeStandIn.awaitOnMain { form.value.bank.isEnabled }
        // The main thread runs a while longer, for a view call still on its way.
        val settled = System.currentTimeMillis() + 500
        HomeStandIn.awaitOnMain { System.currentTimeMillis() > settled }
        assertTrue(calls.toString(), synchronized(calls) { "setLoading(true)" !in calls })
    }

    /**
     * A file with a payment order that lacks the recipient's account: the screen tells how many of
     * the file's payments were read, and only those are made.
     */
    @Test
    fun partlyReadFileMakesOnlyTheCompletePayments() {
        val file = HomeStandIn.Recorder(FromFile1cView::class.java)
        val presenter = FromFile1cPresenter(
            FromFile1cPaymentFragmentArgs(
                Uri.fromFile(PaymentsStandIn.oneCFile("СекцияДокумент=Платежное поручение", "Сумма=200.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
                    "Получатель1=LLC Office Supply", "ПолучательИНН=7709876543", "ПолучательБИК=044525225",
                    "НазначениеПлатежа=Paper", "КонецДокумента"))
            ),
            RuntimeEnvironment.getApplication(), PaymentsStandIn.get(), PaymentsStandIn.get(),
            StandInClients.inert(InvoiceEventsListener::class.java), StandInClients.inert(PaymentsAnalyticsEvents::class.java),
        )
        PaymentsStandIn.attach(presenter, file.view as Any)
        HomeStandIn.awaitOnMain { file.last("showFileInfo") != null || file.last("showEvents") != null }
        val info = file.last("showFileInfo")!!.single() as Parse1cFile
        assertEquals(2, info.filePaymentsCount)
        assertEquals(1, info.parsedPaymentsCount)

        val part = HomeStandIn.Recorder(PartOfPaymentsView::class.java)
        val partPresenter = PartOfPaymentsPresenter(RuntimeEnvironment.getApplication(), PartOfPaymentsFragmentArgs(info), PaymentsStandIn.get(),
            StandInClients.inert(InvoiceEventsListener::class.java))
        PaymentsStandIn.attach(partPresenter, part.view as Any)
        partPresenter.createPayments()
        HomeStandIn.awaitOnMain { part.last("showFiles") != null }
        assertEquals(1, (part.last("showFiles")!!.single() as Array<*>).size)
    }
}
