/*
 * Calls the SBP facades, and in two places the raw Retrofit API, against a freshly started back
 * end. Each case checks that a refusal reaches the caller as the expected Error subtype. Most
 * tests read the result through a helper that asserts a Failure and returns its error. Several
 * also check that a refused or repeated operation leaves the balance, the bindings or the stored
 * entries as expected.
 */
package com.qualeto.android.sbp

import app.api.SbpV2PaymentApi
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.sbp.transfer.SbpCommissionBody
import com.qualeto.android.data.network.body.sbp.transfer.SbpPaymentBody
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.sbp.SbpStandIn.Companion.ARMEN
import com.qualeto.android.sbp.SbpStandIn.Companion.DISABLED_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.IVAN
import com.qualeto.android.sbp.SbpStandIn.Companion.NORTH_WEST_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SAVINGS_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SUBSCRIPTION_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.YEREVAN_BANK
import com.qualeto.core.data.entity.network.base.Error
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * The rules the SBP jobs rest on, as the app receives them: the back end's refusals arrive as the
 * Error subtypes the presenters turn into messages.
 */
@RunWith(RobolectricTestRunner::class)
class SbpRulesTest {
    /**
     * Replaced in start() before every test, so the cases do not share back-end state.
     */
    private lateinit var sbp: SbpStandIn

    @Before
    fun start() {
        sbp = SbpStandIn()
    }

    @After
    fun stop() = sbp.stop()

    /**
     * Fails the test with the result's text when it is not a Failure, so a wrong success shows
     * what came back.
     */
    private fun Result<*>.error(): Error {
        assertTrue(toString(), this is Result.Failure)
        return (this as Result.Failure).error
    }

    @Test
    fun recipientBankChecks() = runBlocking {
        val transfers = sbp.transfers
        // Per the companion's note, Ivan has accounts only at the partner and savings banks;
        // asking for his details at the north-west bank gives SelectRecipientAccount.
        assertTrue(transfers.loadBankDetails(NORTH_WEST_BANK, IVAN, HomeStandIn.ACCOUNT).error() is Error.SelectRecipientAccount)
        assertTrue(transfers.loadBankDetails(DISABLED_BANK, IVAN, HomeStandIn.ACCOUNT).error() is Error.DisabledBank)
        assertTrue(transfers.loadBankDetails("999", IVAN, HomeStandIn.ACCOUNT).error() is Error.InvalidBank)
        // The check is run on a five-digit number in place of a phone; it is refused as
        // InvalidFormat.
        assertTrue(transfers.checkStatus("12345", HomeStandIn.ACCOUNT).error() is Error.InvalidFormat)
    }

    @Test
    fun transferAboveTheBalanceIsRestrictedAndNothingLeaves() = runBlocking {
        // 200000 is more than the 150000 balance, so the fee step itself refuses the transfer.
        val error = sbp.transfers.calculateCommission(200000.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT).error()
        assertTrue(error.toString(), error is Error.Restrictions)
        // allowedAmount carries the most that may be sent, which here equals the whole balance.
        assertEquals(150000.0, (error as Error.Restrictions).allowedAmount!!, 0.001)
        assertEquals(BigDecimal("150000.00"), sbp.balance())
    }

    @Test
    fun aTransferIsSentOncePerIntent() = runBlocking {
        // The raw API is used because the facade's session gives every call a new random intent;
        // here the same "intent-1" must go out twice.
        val api = sbp.retrofit.create(SbpV2PaymentApi::class.java)
        val errors = ErrorMapper(sbp.errors)
        // Each call gets a fresh commission token, so the repeat below differs from the first
        // payment only by reusing the intent.
        suspend fun commission() = api.postSbpCommission(SbpCommissionBody(100.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT, "intent-1"))
            .body()!!.commissionToken
        val body = SbpPaymentBody(100.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT, "intent-1", commission())
        assertTrue(api.postSbpPayment(body).isSuccessful)

        val again = api.postSbpPayment(body.copy(commissionToken = commission()))

        // The refused response is mapped by the app's error adapter, and its result_code gives
        // IntentUsed.
        assertTrue(errors.mapResponseError(again) is Error.IntentUsed)
        // 150000 − 149885 = 115, which is one transfer of 100 and its fee. The refused repeat took
        // nothing.
        assertEquals(BigDecimal("149885.00"), sbp.balance())
    }

    /** A repeat the bank refuses with a null payment_details is still told as already sent. */
    @Test
    fun aRefusedRepeatWithNullPaymentDetailsIsStillIntentUsed() {
        val body = """{"result_code":"intent_used","description":"This transfer is already sent","payment_details":null,"status_code":400}"""
        // A 400 response built by hand, so the mapper is tested on a body with payment_details set
        // to null.
        val again = retrofit2.Response.error<Any>(400, body.toResponseBody())
        val error = ErrorMapper(sbp.errors).mapResponseError(again)
        assertTrue(error.toString(), error is Error.IntentUsed)
    }

    @Test
    fun defaultBankCodeMustBeRight() = runBlocking {
        val settings = sbp.settings
        // The SMS delivery choice returns the stan that each code check refers to.
        val stan = (settings.selectDelivery(DeliveryOption.SMS) as Result.Success).data.stan
        assertTrue(settings.verifyCode("0000x", stan).error() is Error.WrongCode)
        assertTrue(settings.verifyCode("0000y", stan).error() is Error.WrongCode)
        // The third wrong code in a row gives WrongCodeExceeded instead of WrongCode.
        assertTrue(settings.verifyCode("0000z", stan).error() is Error.WrongCodeExceeded)
        // After the codes ran out, saving the main bank succeeds as a call but reports false.
        assertTrue((settings.saveMainBank() as Result.Success).data == false)
    }

    @Test
    fun c2bLinksAndBindings() = runBlocking {
        val c2b = sbp.c2b
        // A link outside the QR hosts is refused before any session exists.
        assertTrue(c2b.loadSession("https://example.com/pay?sum=100").error() is Error.InvalidLink)
        val qr = (c2b.loadSession(SUBSCRIPTION_QR) as Result.Success).data.second.qr!!
        (c2b.queryTransfer(qr.id, true) as Result.Success).data
        // The binding just made makes a second one for the same QR fail as AlreadyBound.
        assertTrue(c2b.queryTransfer(qr.id, true).error() is Error.AlreadyBound)
    }

    @Test
    fun sbpGlobalChecks() = runBlocking {
        val global = sbp.global
        assertTrue(global.getBanks("ZZ").error() is Error.UnknownCountry)
        assertTrue(global.confirmPayment("stan-unknown").error() is Error.UnknownStan)
        // The search at the Yerevan bank is refused as BadNspkResponse.
        assertTrue(global.searchBanks(YEREVAN_BANK, "37400000000").error() is Error.BadNspkResponse)
        // None of the refused calls changed the balance.
        assertEquals(BigDecimal("150000.00"), sbp.balance())
        // The store keeps an sbpAbroad entry under Armen's number.
        assertTrue(BackendStub.store().sbpAbroad.containsKey(ARMEN))
    }
}
