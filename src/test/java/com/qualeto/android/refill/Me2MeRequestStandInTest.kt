package com.qualeto.android.refill

import analytics.payments.PaymentsAnalyticsEvents
import analytics.ChatAnalytics
import app.network.StandInClients
import app.payments.flow.RecommendedSrcAccountUseCase
import app.ui.fps.FpsRequestReplenishmentFragmentArgs
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.request.Me2MeRequestView
import com.qualeto.android.sbp.SbpStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job "request a me2me top-up over SBP", its fee step: the request screen's presenter asks the
 * stand-in (payment/sbp-v2/me2me/restrictions, through the app's me2me facade) what pulling the
 * amount from the chosen bank into the client's account costs, and shows it or the restriction.
 */
@RunWith(RobolectricTestRunner::class)
class Me2MeRequestStandInTest {
    private lateinit var sbp: SbpStandIn
    private val calls = mutableListOf<String>()
    private lateinit var presenter: FpsRequestReplenishmentPresenter

    /** The client's account the money comes to, as the account store gives it. */
    private val account = BankAccount(id = "acc-1", accNumber = HomeStandIn.ACCOUNT, accType = AccountType.RKO, accName = "Main",
        activatedAt = null, bankBic = null, bankInn = null, bankKpp = null, bankKs = null, bankName = null, cardDetails = null,
        createdAt = null, currencyCode = "RUB", currencySign = null, dailyLimit = null, displayedIcon = null, name = "Main",
        remainingDailyLimit = null, saldo = 150000.0, settlementPeriod = null, status = BankAccount.BankAccountStatus.ACTIVE,
        address = null, beneficiaryCustomer = null, beneficiaryInstitution = null, beneficiaryBankAddress = null, swift = null,
        correspondentBanks = emptyList(), currencyRequisites = null)

    /**
     * Only cardAccount returns data. hashCode and equals answer by identity because the fallback's
     * null cannot be unboxed to an int or a boolean. Flow-returning methods yield an empty flow,
     * and everything else returns null.
     */
    private val accounts: BankAccountRepository = BankAccountRepository::class.java.let { type ->
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "cardAccount" -> account
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> if (method.returnType == Flow::class.java) emptyFlow<Any>() else null
            }
        })
    }

    @Before
    fun start() {
        sbp = SbpStandIn()
        // What the payment forms' base presenter takes from Koin.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // The same instance is passed to the presenter's constructor, so Koin users and
                // the presenter share one store.
                single { accounts }
                single { StandInClients.inert(RecommendedSrcAccountUseCase::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
                single { StandInClients.inert(ChatAnalytics::class.java) }
                single<app.factory.ScreenFactory> { factory.ScreenFactory() }
            })
        }
        // This bank name is what the first test expects to find in the recorded showBankInfo call.
        val bank = Me2MeBank(null, SbpStandIn.SAVINGS_BANK, "Northern Savings Bank")
        presenter = FpsRequestReplenishmentPresenter(FpsRequestReplenishmentFragmentArgs(bank, null), sbp.me2me, accounts)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(Me2MeRequestView::class.java, calls))
        // selectedAccount is set only after bankAccount is filled, so the fee requests run with
        // this test's account.
        HomeStandIn.awaitOnMain { presenter.bankAccount != null }
        presenter.selectedAccount = account
    }

    @After
    fun stop() {
        stopKoin()
        sbp.stop()
    }

    private fun fee(amount: Double, done: (String) -> Boolean) {
        // The fee is requested directly, without typing an amount into a view.
        presenter.calcCommission(amount, false)
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any(done) } }
    }

    @Test
    fun theFeeForTheChosenBankIsShown() {
        fee(1000.0) { it.startsWith("showAmounts(") }
        // calls is never cleared, so the showBankInfo call may come from setup rather than from
        // the fee request.
        assertTrue(calls.toString(), calls.any { it.startsWith("showBankInfo(Me2MeBank(") && "Northern Savings Bank" in it })
    }

    @Test
    fun anAmountBelowTheSmallestTransferShowsTheRestriction() {
        // 5.0 is below the smallest transfer, so a restriction is reported and no amounts are
        // shown.
        fee(5.0) { it.startsWith("showRestrictions(") }
        assertTrue(calls.none { it.startsWith("showAmounts(") })
    }
}
