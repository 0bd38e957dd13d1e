package com.qualeto.android.sbp

import app.crypto.result.Result
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.android.domain.entity.sbp.c2b.QrType
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.sbp.SbpStandIn.Companion.ARMEN
import com.qualeto.android.sbp.SbpStandIn.Companion.DYNAMIC_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.IVAN
import com.qualeto.android.sbp.SbpStandIn.Companion.PARTNER_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SAVINGS_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SUBSCRIPTION_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.YEREVAN_BANK
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.SbpEndpoints

/**
 * The SBP jobs made as the app makes them, through the area's facades and repositories, its API
 * interfaces and JSON adapters, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SbpJobsStandInTest {
    /**
     * Set afresh by start() before every test; the tests' balance figures rely on it.
     */
    private lateinit var sbp: SbpStandIn

    @Before
    fun start() {
        sbp = SbpStandIn()
    }

    @After
    fun stop() = sbp.stop()

    /**
     * Fails with the result's own text, so a server error shows in the report; otherwise yields
     * the success data.
     */
    private fun <T> Result<T>.ok(): T {
        assertTrue(toString(), this is Result.Success)
        return (this as Result.Success).data
    }

    @Test
    fun transferByPhone() = runBlocking {
        val transfers = sbp.transfers
        // The recipient's SBP banks, in the order the stub returns them, partner bank first.
        val banks = transfers.checkStatus(IVAN, HomeStandIn.ACCOUNT).ok().details!!
        assertEquals(listOf(PARTNER_BANK, SAVINGS_BANK), banks.map { it.bankDetails?.bankId })
        assertEquals("Ivan I.", transfers.loadBankDetails(SAVINGS_BANK, IVAN, HomeStandIn.ACCOUNT).ok().pam)
        val commission = transfers.calculateCommission(1000.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT).ok()
        assertEquals(15.0, commission.commission!!, 0.001)

        // The token from the quote above goes with the send, tying the payment to that quoted fee.
        val sent = transfers.sendPayment(1000.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT, commission.commissionToken).ok()

        assertEquals(1, sent.size)
        // The 1000 plus the 15 commission leave the account, 1015 in all.
        assertEquals(BigDecimal("148985.00"), sbp.balance())
        // After the send, the first recent recipient in the bank list is Ivan.
        assertEquals("Ivan I.", transfers.loadBankList().ok().details!!.first().recipientPam)
    }

    @Test
    fun payC2bQrAndBindSubscription() = runBlocking {
        val c2b = sbp.c2b
        // loadSession yields a pair: the result code and the QR info.
        val (code, info) = c2b.loadSession(DYNAMIC_QR).ok()
        assertEquals(C2bInfoResultCode.SUCCESS, code)
        val qr = info.qr!!
        assertEquals(QrType.PAYMENT_DYNAMIC, qr.type)
        assertEquals(0.0, c2b.calculateFee(qr.amount, qr.currency, qr.id).ok().commission!!, 0.001)
        c2b.submitPayment(qr.amount, qr.currency, qr.id, null).ok()
        // The fee is zero, so only the QR's own amount, 1250, leaves the account.
        assertEquals(BigDecimal("148750.00"), sbp.balance())

        val subscription = c2b.loadSession(SUBSCRIPTION_QR).ok().second.qr!!
        assertEquals(QrType.BINDING, subscription.type)
        // Passing true binds the account. A later loadSession of the same QR then reports
        // ALREADY_BOUND instead of offering the binding again.
        assertEquals(true, c2b.queryTransfer(subscription.id, true).ok().binding?.bound)
        assertEquals(C2bInfoResultCode.ALREADY_BOUND, c2b.loadSession(SUBSCRIPTION_QR).ok().first)
        // The single binding made above. Confirming it with false unbinds it.
        val binding = c2b.fetchLimits().ok().single()!!
        assertEquals(false, c2b.confirmRecipient(binding.id, false).ok().binding?.bound)
    }

    /**
     * Finds client 100001's event whose details carry this payment id. It throws if the client has
     * no events or none matches.
     */
    private fun eventOf(paymentId: String): String = BackendStub.store().events["100001"]!!
        .map { it["details"] as Map<*, *> }.first { it["payment_id"] == paymentId }["event_id"] as String

    @Test
    fun transferAbroadWithSbpGlobal() = runBlocking {
        val global = sbp.global
        assertTrue(global.loadCountries().ok().countries!!.any { it.code == "AM" })
        assertEquals(YEREVAN_BANK, global.getBanks("AM").ok().banks!!.first().id)
        val recipient = global.searchBanks(YEREVAN_BANK, ARMEN).ok()
        assertEquals("Armen A.", recipient.partnerPam)

        // Returns a check of the transfer: the partner's amount and the stan that confirmPayment
        // needs.
        val checked = global.submitTransfer(2000.0, YEREVAN_BANK, "AMD", "01", ARMEN, "Gift").ok()
        // 2000 sent is 8400 in the partner's currency.
        assertEquals(8400.0, checked.data!!.partnerAmount!!.value!!, 0.001)
        global.confirmPayment(checked.stan!!).ok()

        assertEquals(BigDecimal("147950.00"), sbp.balance())
        assertEquals(ARMEN, global.loadRecentRecipients().ok().receivers!!.single().partnerPhone)
    }

    @Test
    fun activateSbpPay() = runBlocking {
        val sbpPay = sbp.sbpPay
        assertEquals(SbpPayStatus.ACTIVE, sbpPay.loadSessionStatus("shop-token-1").ok())
        // Applying the token turns it from ACTIVE to INVALID.
        assertTrue(sbpPay.updateSessionStatus("shop-token-1", true).ok().applied)
        assertEquals(SbpPayStatus.INVALID, sbpPay.loadSessionStatus("shop-token-1").ok())
    }

    @Test
    fun nonAcceptancePolicyAndAutoTransfers() = runBlocking {
        val settings = sbp.settings
        val banks = settings.loadDeliveryOptions().ok()
        // No bank starts with auto-transfers on.
        assertTrue(banks.none { it.active == true })
        // Saves the savings bank switched on and returns the whole list, of which only it is
        // active.
        val changed = settings.saveOptions(listOf(banks.first { it.bankId == SAVINGS_BANK }.copy(active = true))).ok()
        assertEquals(listOf(SAVINGS_BANK), changed.filter { it.active == true }.map { it.bankId })

        // Accepting a pull with "allow without confirmation" switches the bank's auto-transfers on.
        val store = BackendStub.store()
        // Puts a fresh pull request from the partner bank into the stub. eventOf then finds the
        // event id the confirmation must carry.
        val paymentId = SbpEndpoints.newPullRequest(store, "100001", PARTNER_BANK, BigDecimal("100.00"))
        sbp.me2me.confirmTransfer(true, paymentId, eventOf(paymentId), null).ok()
        assertTrue(settings.loadDeliveryOptions().ok().first { it.bankId == PARTNER_BANK }.active == true)
    }
}
