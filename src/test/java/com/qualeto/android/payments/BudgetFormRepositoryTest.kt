/*
 * Resolves PaymentPartnerApi from the payments Koin module, after adding a PaymentApi binding
 * built from that module's Retrofit. It calls the fetch methods and then reads the form from the
 * repository's state flow. One test checks that the TAX receiver fills the form; the other checks
 * that an unknown treasury account puts the treasury part into its error state.
 */
package com.qualeto.android.payments

import app.api.PaymentApi
import app.crypto.result.Result
import app.payment.api.PaymentPartnerApi
import com.qualeto.android.domain.entity.payment.PartnerType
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

/**
 * The budget (tax) payment form behind PaymentPartnerApi, as the payments Koin module builds it,
 * against the stand-in: a fixed receiver fills the form, an unknown treasury account marks it.
 */
@RunWith(RobolectricTestRunner::class)
class BudgetFormRepositoryTest {
    private lateinit var repository: PaymentPartnerApi

    @Before
    fun start() {
        PaymentsStandIn.start()
        // PaymentsStandIn.start() must run first, because this binding's Retrofit comes from the
        // Koin context it starts.
        loadKoinModules(module { single { PaymentsStandIn.get<Retrofit>().create(PaymentApi::class.java) } })
        // Resolved after the binding is added, so the repository gets the PaymentApi built above.
        repository = PaymentsStandIn.get()
    }

    @After
    fun stop() = PaymentsStandIn.stop()

    @Test
    fun taxReceiverFillsTheForm() = runBlocking {
        val result = repository.fetchReceiverData(PartnerType.TAX)

        assertTrue(result.toString(), result is Result.Success)
        // The form is read from the state flow, not from the result, so fetchReceiverData must
        // have updated the state before it returned.
        val form = repository.state.value
        assertEquals("7727406020", form.receiver.dstInn)
        assertEquals(PartnerType.TAX, form.receiver.partnerType)
        assertTrue(form.treasury.isEnabled)
    }

    @Test
    fun unknownTreasuryAccountMarksTheTreasury() = runBlocking {
        // Any non-Success result passes this check, whatever its kind.
        assertTrue(repository.fetchTreasuryData("00000000000000000000") !is Result.Success)
        assertTrue(repository.state.value.treasury.isErrorState)
    }
}
