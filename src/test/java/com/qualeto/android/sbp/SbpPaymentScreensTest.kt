/*
 * Runs three SBP payment presenters against a freshly started back end: sending money by phone,
 * checking a recipient's bank, and binding an account to a subscription QR. Each presenter is
 * attached to a view that records its calls as strings. The tests turn the main looper until the
 * recorded calls or presenter fields show that a step finished, then drive the next step. They end
 * by checking the effect on the back end, either the account balance or the QR's binding state.
 * Koin is started before each test with what the payment presenters resolve, and it is stopped
 * after each test before the back end goes down.
 */
package com.qualeto.android.sbp

import analytics.payments.PaymentsAnalyticsEvents
import app.crypto.result.Result
import app.network.StandInClients
import app.payments.flow.RecommendedSrcAccountUseCase
import app.qrpay.PayWithQrFragmentArgs
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount

import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.payment.C2bQrPaymentView
import com.qualeto.android.sbp.SbpStandIn.Companion.DISABLED_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.IVAN
import com.qualeto.android.sbp.SbpStandIn.Companion.SAVINGS_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SUBSCRIPTION_QR
import app.sbp.facade.SbpPaymentFacade
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchFragmentArgs
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchPresenter
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchView
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragmentArgs
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentView
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.StartPaymentJob
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SBP payment screens' presenters (transfer by phone, C2B QR) against the stand-in, with the
 * client's settlement account as the source account.
 */
@RunWith(RobolectricTestRunner::class)
class SbpPaymentScreensTest {
    /**
     * Set anew in start(), so each test gets its own signed-in back end and store.
     */
    private lateinit var sbp: SbpStandIn

    /** The demo client's settlement account, as the account store gives it to the payment forms. */
    private val account = BankAccount(id = "acc-1", accNumber = HomeStandIn.ACCOUNT, accType = AccountType.RKO, accName = "Main",
        activatedAt = null, bankBic = null, bankInn = null, bankKpp = null, bankKs = null, bankName = null, cardDetails = null,
        createdAt = null, currencyCode = "RUB", currencySign = null, dailyLimit = null, displayedIcon = null, name = "Main",
        remainingDailyLimit = null, saldo = 150000.0, settlementPeriod = null, status = BankAccount.BankAccountStatus.ACTIVE,
        address = null, beneficiaryCustomer = null, beneficiaryInstitution = null, beneficiaryBankAddress = null, swift = null,
        correspondentBanks = emptyList(), currencyRequisites = null)

    /**
     * A dynamic proxy stands behind the repository interface with the single account above. The
     * observing methods return a flow of it, the list method returns a one-item list, and the
     * lookups return it directly. hashCode and equals are by identity so the proxy behaves as an
     * ordinary object when Koin or a collection compares it. Any other method returns null.
     */
    private val accounts: BankAccountRepository = BankAccountRepository::class.java.let { type ->
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "observeAccount", "getBusinessAccountFlow" -> flowOf(account)
                "getAccounts" -> flowOf(listOf(account))
                "getRkoAccount", "getAccountByType" -> account
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> null
            }
        })
    }

    @Before
    fun start() {
        // Built before Koin so that the facade bound below comes from this test's back end.
        sbp = SbpStandIn()
        // What the payment forms' base presenter takes from Koin.
        startKoin { modules(module {
            single { accounts }
            // Only the interface type is passed; the presenters get whatever StandInClients.inert
            // builds for it.
            single { StandInClients.inert(RecommendedSrcAccountUseCase::class.java) }
            single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
            // transfers is a getter that builds a new facade on each read, but single keeps the
            // one built on first resolution for the whole test.
            single<SbpPaymentFacade> { sbp.transfers }
        }) }
    }

    @After
    fun stop() {
        // Koin is stopped first, because startKoin in the next test's start() fails while a Koin
        // application is still running.
        stopKoin()
        sbp.stop()
    }

    /**
     * Locks the list while reading it, because the recording view may append from another thread.
     * Matching on "name(" keeps a call whose name only begins with name from counting.
     */
    private fun has(calls: List<String>, name: String) = synchronized(calls) { calls.any { it.startsWith("$name(") } }

    /** Job "send money by phone": the recipient's banks are listed, one is chosen, the fee comes, the money goes. */
    @Test
    fun sendMoneyByPhoneToTheChosenBank() {
        // The phone status check returns the recipient's banks in details. A failure or missing
        // details fails the test here through the cast or !!.
        val banks = runBlocking { (sbp.transfers.checkStatus(IVAN, HomeStandIn.ACCOUNT) as Result.Success).data.details!! }
        val calls = mutableListOf<String>()
        val presenter = SbpPaymentPresenter(sbp.transfers, RuntimeEnvironment.getApplication(),
            SbpPaymentFragmentArgs(RepeatOperation(phoneNumber = IVAN), banks.toTypedArray()), banks, null)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(SbpPaymentView::class.java, calls))
        // Both conditions are needed: the recipients list is shown and the presenter has picked a
        // source account, which calcCommission and the payment job go on to use.
        HomeStandIn.awaitOnMain { has(calls, "showRecipients") && presenter.selectedAccount != null }

        // Picks the Northern Savings Bank entry from the banks the check returned, so the transfer
        // goes to that bank rather than Ivan's default one.
        presenter.selectedDetail = banks.first { it.bankDetails?.bankId == SAVINGS_BANK }
        presenter.updateRecipientView()
        // Asks for the fee on 1000; showAmounts below marks its arrival.
        presenter.calcCommission(1000.0, false)
        HomeStandIn.awaitOnMain { has(calls, "showAmounts") }
        // The recipient's name is shown only once a bank is chosen, so it is checked after the fee
        // has come.
        assertTrue(calls.toString(), synchronized(calls) { calls.any { it.startsWith("initRecipientName(Ivan I.") } })

        StartPaymentJob(presenter, 1000.0).invoke()

        HomeStandIn.awaitOnMain { has(calls, "showOperation") }
        // 150000 − 148985 = 1015, which is the 1000 sent plus the fee charged for it.
        assertEquals(BigDecimal("148985.00"), sbp.balance())
    }

    /** A bank's check as the fragment runs it: on the main thread, its looper turning meanwhile (its dialogs go there). */
    private fun check(presenter: SbpBankSearchPresenter, bank: com.qualeto.android.domain.entity.sbp.Detail): Boolean {
        // The coroutine is dispatched to the main looper, so it runs only while awaitOnMain turns
        // that looper. Blocking on it directly would also hold back the dialogs checkBank shows.
        val result = kotlinx.coroutines.MainScope().async { presenter.checkBank(bank) }
        HomeStandIn.awaitOnMain { result.isCompleted }
        // The job has already completed, so await returns at once with its value, or rethrows what
        // checkBank threw.
        return runBlocking { result.await() }
    }

    /** The bank search lists every SBP bank; a bank that takes no transfers now is refused with a dialog. */
    @Test
    fun bankSearchRefusesADisabledBank() {
        val calls = mutableListOf<String>()
        val presenter = SbpBankSearchPresenter(SbpBankSearchFragmentArgs(IVAN, HomeStandIn.ACCOUNT))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(SbpBankSearchView::class.java, calls))
        // The bank list is loaded once the presenter is attached; until then banks is null.
        HomeStandIn.awaitOnMain { presenter.banks != null }
        val banks = presenter.banks!!

        // A refused bank makes the check return false and open an info dialog on the recorded
        // view.
        assertEquals(false, check(presenter, banks.first { it.bankDetails?.bankId == DISABLED_BANK }))
        assertTrue(calls.toString(), has(calls, "showInfoDialog"))
        val savings = banks.first { it.bankDetails?.bankId == SAVINGS_BANK }
        assertEquals(true, check(presenter, savings))
        // The check writes the recipient's name into the same Detail object it was given.
        assertEquals("Ivan I.", savings.recipientPam)
    }

    /** Job "pay a C2B QR" with a subscription QR: the merchant is shown, the account is bound. */
    @Test
    fun bindTheAccountToASubscriptionQr() {
        // loadSession returns a pair; second holds the QR data the screen needs and first holds
        // the result code.
        val info = runBlocking { (sbp.c2b.loadSession(SUBSCRIPTION_QR) as Result.Success).data.second }
        val calls = mutableListOf<String>()
        val presenter = PayWithQrPresenter(accounts, sbp.c2b, StandInClients.inert(PaymentsAnalyticsEvents::class.java), PayWithQrFragmentArgs(C2BQrInfo(qr = info.qr, link = SUBSCRIPTION_QR)))
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(C2bQrPaymentView::class.java, calls))
        // The merchant's info arriving shows that the presenter finished loading the QR.
        HomeStandIn.awaitOnMain { has(calls, "showQrMerchantInfo") }

        // Binding is requested with true; the recorded result must start with
        // showQrPaymentResult(true.
        presenter.onBinding(true)

        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showQrPaymentResult(true") } } }
        // Loading the same link again now reports ALREADY_BOUND, so the binding is stored on the
        // back end and not only shown on the screen.
        val again = runBlocking { (sbp.c2b.loadSession(SUBSCRIPTION_QR) as Result.Success).data.first }
        assertEquals(C2bInfoResultCode.ALREADY_BOUND, again)
    }
}
