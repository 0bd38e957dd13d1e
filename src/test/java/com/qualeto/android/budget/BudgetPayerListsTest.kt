/*
 * Checks that a tax payment checked through PaymentsStandIn's repository supplies the lists that
 * the payer-status and payment-basis pickers show. start() brings up PaymentsStandIn and binds
 * PaymentApi in Koin. It then takes the PaymentPartnerApi repository, whose state flow every
 * presenter here reads through a lambda. checkTaxPayment must run before the presenters are
 * attached, and listView proxies record what those presenters show. A separate test drives the
 * period picker alone in a bare activity.
 */
package com.qualeto.android.budget

import app.api.PaymentApi
import app.crypto.result.Result
import app.payment.api.PaymentPartnerApi
import app.payment.flow.OperationsLoader
import app.payment.flow.OperationsProviderImpl
import app.payment.flow.PendingProviderImpl
import app.payment.model.StringPairParcel
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason.ReasonPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason.ReasonView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.PayerStatusView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status.TaxPayerStatusPresenter
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import java.lang.reflect.Proxy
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
import retrofit2.Retrofit
import com.qualeto.android.Screens

/**
 * Job "fill in payer status and basis": checking the tax payment at the stand-in
 * (payment/validate/budget, through the app's ItemHandler) brings the payer statuses and payment
 * bases the payer and details steps offer; their pickers' presenters show them.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetPayerListsTest {
    private lateinit var repository: PaymentPartnerApi

    @Before
    fun start() {
        PaymentsStandIn.start()
        // Registers PaymentApi as a Koin single built from the Retrofit that PaymentsStandIn
        // provides, so Koin lookups of PaymentApi resolve to it.
        loadKoinModules(module { single { PaymentsStandIn.get<Retrofit>().create(PaymentApi::class.java) } })
        repository = PaymentsStandIn.get()
    }

    /**
     * Undoes start() after each test, so the next test's start() begins again.
     */
    @After
    fun stop() = PaymentsStandIn.stop()

    /** A view of the given type that keeps the list of the one command it is given. */
    private fun <T> listView(type: Class<T>, shown: MutableList<List<StringPairParcel>>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "showStatuses", "showReasons" -> { @Suppress("UNCHECKED_CAST") shown += args!![0] as List<StringPairParcel>; null }
                else -> null
            }
        },
    )

    /**
     * runBlocking waits for both suspend steps and returns the Result of
     * OperationsLoader(repository).handle() unchanged, so tests can tell Success from Failure.
     */
    private fun checkTaxPayment(account: String): Result<*> = runBlocking {
        // The tax receiver is fetched before the account is written.
        repository.fetchReceiverData(PartnerType.TAX)
        // copy replaces only sum.accountNumber and keeps every other part of the current state.
        repository.state.value = repository.state.value.let { it.copy(sum = it.sum.copy(accountNumber = account)) }
        OperationsLoader(repository).handle()
    }

    @Test
    fun theCheckedTaxPaymentOffersPayerStatusesAndBases() {
        // The check has to succeed first; the presenters below only read what it left in
        // repository.state.
        assertTrue(checkTaxPayment(HomeStandIn.ACCOUNT) is Result.Success)

        val statuses = mutableListOf<List<StringPairParcel>>()
        // Each attach pairs a presenter with a proxy view that appends every list handed to
        // showStatuses or showReasons.
        PaymentsStandIn.attach(TaxPayerStatusPresenter(PendingProviderImpl(repository), { repository.state }),
            listView(PayerStatusView::class.java, statuses))
        val bases = mutableListOf<List<StringPairParcel>>()
        PaymentsStandIn.attach(ReasonPresenter(OperationsProviderImpl(repository), { repository.state }),
            listView(ReasonView::class.java, bases))

        // single() fails unless the presenter showed exactly one list; the entry keyed "01" must
        // carry the text "Legal entity".
        assertEquals("Legal entity", statuses.single().first { it.first == "01" }.second)
        assertTrue(bases.single().any { it.first == "ЗД" })
        // After the check and the attaches, the details' reason is already set to the pair whose
        // first value is "ТП".
        assertEquals("ТП", repository.state.value.details.reason?.first)
    }

    @Test
    fun anAccountTheClientDoesNotHoldFailsTheCheck() {
        val result = checkTaxPayment("40702810999999999999")
        assertTrue(result.toString(), result is Result.Failure)
        // After a failed check, invoking a fresh PendingProviderImpl on the same repository yields
        // an empty list.
        assertTrue(PendingProviderImpl(repository)().isEmpty())
    }

    /** The details step's tax period picker: a tapped kind (quarter) is taken, its numbers one to four. */
    @Test
    fun thePeriodPickerTakesATappedKind() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val picker = app.attachments.DatePickerView(activity)
        activity.setContentView(picker)
        // The adapter is filled with the picker's own items before any row can be tapped.
        picker.typeAdapter.setItems(picker.items)
        Screens.idle(300)
        // Row index 1 is the second kind in the list; tapping it should set type to 1 and cap
        // numberPicker at 4.
        Screens.tap(Screens.row(picker.binding.typeList, 1))
        assertEquals(1, picker.type)
        assertEquals(4, picker.binding.numberPicker.maxValue)
    }
}
