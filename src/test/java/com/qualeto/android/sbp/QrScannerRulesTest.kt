package com.qualeto.android.sbp

import app.crypto.result.Result
import app.data.model.ItemInfo
import app.sbp.facade.SbpFacade
import bank.repository.BankAccountRepository
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.qualeto.android.domain.entity.sbp.c2b.QrType
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.android.sbp.SbpStandIn.Companion.DYNAMIC_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.SUBSCRIPTION_QR
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/**
 * The QR scanner's rules on the app's Koin graph and the stand-in's barcode/parse (the paid SBP QR
 * runs from the start in SbpJourneyTest.aScannedSbpQrIsPaid): which scans open the QR screen with
 * what, and which only tell the user.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerRulesTest {
    private lateinit var koin: Koin
    private lateinit var presenter: QrScannerPresenter
    // (Held here: Moxy keeps its views weakly.)
    private val screen = HomeStandIn.Recorder(C2bQrScannerView::class.java)

    @Before
    fun start() {
        BackendStub.start(0)
        koin = HomeStandIn.startAppKoin()
        val session = HomeStandIn.signIn()
        koin.get<ItemInfo>().apply { label = session.label; description = session.description }
        runBlocking { koin.get<BankAccountRepository>().fetchOrganization() }
        presenter = QrScannerPresenter(koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        PaymentsStandIn.attach(presenter, screen.view)
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    /** What the camera reads off a code: its text, and the link when the code is a URL. */
    private fun scanned(text: String, url: String? = null) = Barcode(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        when (m.name) {
            "getFormat" -> Barcode.FORMAT_QR_CODE
            "getValueType" -> if (url != null) Barcode.TYPE_URL else Barcode.TYPE_TEXT
            "getRawValue" -> text
            "getRawBytes" -> text.toByteArray()
            "getUrl" -> url?.let { Barcode.UrlBookmark(null, it) }
            else -> null
        }
    } as BarcodeSource)

    /** Scans the code and waits until the check is over (the loader is switched off). */
    private fun scan(code: Barcode) {
        screen.calls.clear()
        presenter.onBarcodesDetected(listOf(code))
        HomeStandIn.awaitOnMain { screen.last("setLoading") == listOf(false) }
    }

    private fun commands() = screen.calls.map { it.first }

    // A code the bank can't read (plain text): the bank's words in a dialog, no QR screen opens.
    // A web link the bank can't read: it goes to the browser and the scan ends, no dialog.
    // An SBP link the bank refuses (a dynamic QR without its sum): the QR screen shows the error.
    @Test
    fun aCodeTheBankCannotReadIsNotOpened() {
        scan(scanned("Hello from the shop window"))
        val dialog = screen.last("showInfoDialog")
        assertTrue(commands().toString(), dialog != null && "showQrInfo" !in commands())
        assertTrue(dialog.toString(), "The code is not a payment code" in dialog!!)

        scan(scanned("https://shop.example/about", url = "https://shop.example/about"))
        assertEquals(listOf("https://shop.example/about"), screen.last("showScanError"))
        assertTrue(commands().toString(), "onScanFinished" in commands() && "showInfoDialog" !in commands() && "showQrInfo" !in commands())

        scan(scanned("https://qr.nspk.ru/AD10009Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z?type=02&bank=100000000002"))
        val refused = screen.last("showQrInfo")!!.single() as C2BQrInfo
        assertTrue(refused.toString(), refused.error is Error.InvalidQr && refused.qr == null)
    }

    // An SBP subscription QR and a payment QR both open the QR screen, each with its own QR as the
    // bank parsed it: the binding one (no sum) and the shop's dynamic one with its sum. Once the
    // account is bound to that merchant, its subscription QR opens as already bound.
    @Test
    fun subscriptionAndPaymentQrsOpenWithTheirOwnKind() {
        scan(scanned(SUBSCRIPTION_QR))
        val binding = screen.last("showQrInfo")!!.single() as C2BQrInfo
        assertEquals(QrType.BINDING, binding.qr!!.type)
        assertNull(binding.qr!!.amount)
        assertNull(binding.error)

        scan(scanned(DYNAMIC_QR))
        val payment = screen.last("showQrInfo")!!.single() as C2BQrInfo
        assertEquals(QrType.PAYMENT_DYNAMIC, payment.qr!!.type)
        assertEquals(1250.0, payment.qr!!.amount!!, 0.001)
        assertTrue(payment.qr!!.id != binding.qr!!.id)

        runBlocking { assertTrue(koin.get<SbpFacade>().queryTransfer(binding.qr!!.id, true) is Result.Success) }
        scan(scanned(SUBSCRIPTION_QR))
        val bound = screen.last("showQrInfo")!!.single() as C2BQrInfo
        assertNull(bound.qr)
        assertEquals(binding.qr!!.merchantName, (bound.error as Error.AlreadyBound).qr!!.merchantName)
    }
}
