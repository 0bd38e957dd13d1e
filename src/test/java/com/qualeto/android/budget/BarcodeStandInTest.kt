/*
 * Builds a PaymentsApi with the app's Moshi adapters and a polymorphic adapter that picks the
 * ParseBarcodeResponse subtype from content_type, authorised by the demo sign-in. It then runs
 * InactiveCashLinkPresenter.processBarcode through ParseBarcodeUseCaseImpl. The recording view
 * writes every view call into calls as text, and recheck blocks until the presenter either shows a
 * bottom sheet or turns loading off. The tests then check which of the two happened.
 */
package com.qualeto.android.budget

import app.api.PaymentsApi
import app.config.Environment
import app.network.StandInClients
import app.network.AuthorizationInterceptor
import app.sbp.facade.SbpFacade
import bank.repository.BankAccountRepository
import barcode.ParseBarcodeUseCaseImpl
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.payment.other.ContentType
import com.qualeto.android.data.network.response.payment.other.ParseBarcodeResponse
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkFragmentArgs
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkPresenter
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkView
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import polymorphic.PolymorphicResultBuilder
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStub

/**
 * Job "scan a QR code and pay it", its re-check step: the inactive cash link screen's presenter
 * sends the scanned content to the stand-in's barcode/parse (through ParseBarcodeUseCaseImpl and
 * the app's PaymentsApi) and opens the payment by QR, or stops loading for content it can't pay.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeStandInTest {
    /**
     * Filled by the recording view; the wait in recheck locks on it while polling.
     */
    private val calls = mutableListOf<String>()
    private lateinit var api: PaymentsApi

    @Before
    fun start() {
        BackendStub.start(0)
        // The app's converter for PaymentsApi: the answer's content_type picks the subtype.
        val moshi = Moshi.Builder().add(EnumTypeAdapters()).add(DateAdapter()).add(BigDecimalAdapter())
            .add(
                PolymorphicResultBuilder.of(PolymorphicFields.CONTENT_TYPE.value, ParseBarcodeResponse::class.java)
                    .withSubtype(ContentType.REQUISITES.value, ParseBarcodeResponse.Requisites::class.java)
                    .withSubtype(ContentType.SBP.value, ParseBarcodeResponse.Sbp::class.java),
            ).build()
        // Each request passes through AuthorizationInterceptor built from the demo sign-in.
        api = Retrofit.Builder().baseUrl(Environment().baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(HomeStandIn.signIn())).build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(PaymentsApi::class.java)
    }

    @After
    fun stop() = BackendStub.stop()

    private fun recheck(content: String) {
        // The SbpFacade and BankAccountRepository are inert; the path under test is the parse call
        // through the use case.
        val presenter = InactiveCashLinkPresenter(
            InactiveCashLinkFragmentArgs(HomeStandIn.ACCOUNT, C2BQrInfo(content = content)),
            ParseBarcodeUseCaseImpl(api, PaymentsStandIn.errors),
            StandInClients.inert(SbpFacade::class.java),
            StandInClients.inert(BankAccountRepository::class.java),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(InactiveCashLinkView::class.java, calls))
        // Runs in the presenter's own scope, asynchronously, hence the wait below.
        presenter.scope.launch { presenter.processBarcode() }
        // Waiting stops on the first bottom sheet or on exactly "setLoading(false)", whichever
        // comes first.
        HomeStandIn.awaitOnMain { synchronized(calls) { calls.any { it.startsWith("showBottomSheet(") || it == "setLoading(false)" } } }
    }

    @Test
    fun aPayableQrOpensThePaymentByQr() {
        recheck(com.qualeto.android.sbp.SbpStandIn.DYNAMIC_QR)
        // The SBP subtype parsed from DYNAMIC_QR leads the presenter to ToPayWithQr.
        assertTrue(calls.toString(), calls.any { it.startsWith("showBottomSheet(ToPayWithQr(") })
    }

    @Test
    fun contentTheBankCantPayOnlyStopsLoading() {
        // A link to a QR code the bank does not know is refused like any text it can't read.
        recheck("https://pay.example/qr/AD100")
        assertTrue(calls.toString(), "setLoading(false)" in calls)
        // Stopping loading must come without any bottom sheet, paid or not.
        assertTrue(calls.none { it.startsWith("showBottomSheet(") })
    }
}
