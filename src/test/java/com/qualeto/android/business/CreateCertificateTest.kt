package com.qualeto.android.business

import analytics.AccountAnalyticsInteractor
import analytics.CardAnalytics
import app.api.StatementCertificateApi
import app.feature.navargs.CreateCertificateFragmentArgs
import app.presenter.certificate.GenerateCertificateCoroutine
import app.statements.StatementsRepositoryImpl
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter
import com.qualeto.android.presentation.view.business_account.statements.create_certificate.CreateCertificateView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub

/**
 * Ordering a bank certificate on its screen's presenter: the calendar runs from the account's
 * opening to today, the order goes through StatementsRepositoryImpl to the back-end stand-in, and
 * the screen gets the file the stand-in made.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCertificateTest {

    /** The client_companies call of app.api.ClientApi. */
    private interface Companies {
        @GET("api/v1.38/client_companies/")
        suspend fun get(): Response<CompaniesResponse>
    }

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() = BackendStub.stop()

    private lateinit var screen: HomeStandIn.Recorder<CreateCertificateView>

    /** The screen's presenter for a balance certificate of the business account, attached and set up. */
    private fun attached(): CreateCertificatePresenter {
        val session = HomeStandIn.signIn()
        val account = runBlocking { HomeStandIn.retrofit(session).create(Companies::class.java).get().body()!! }
            .transform().accounts.single { it.accNumber == HomeStandIn.ACCOUNT }
        val stored = HomeStandIn.Recorder(BankAccountRepository::class.java) {
            if (it == "getBusinessAccountFlow") flowOf(account) else null
        }.view
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java)
        val presenter = CreateCertificatePresenter(
            CreateCertificateFragmentArgs(Certificate(true, CertificateType.BALANCE), CompanyType.IP), stored,
            StatementsRepositoryImpl(HomeStandIn.retrofit(session).create(StatementCertificateApi::class.java), HomeStandIn.errors),
            AccountAnalyticsInteractor(sender.view, stored), CardAnalytics(sender.view),
        )
        screen = HomeStandIn.Recorder(CreateCertificateView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        HomeStandIn.awaitOnMain { presenter.calendarConfig != null && screen.last("showMessage") != null }
        assertEquals(account.createdAt, presenter.calendarConfig!!.minDate)
        return presenter
    }

    @Test
    fun ordersABalanceCertificate() {
        val presenter = attached()
        // The date the user picks in the calendar (the screen's applyPeriod stores it), then the
        // create button: the order runs in the presenter's scope.
        presenter.calendarConfig!!.endDate = java.util.Date()
        presenter.scope.launch { GenerateCertificateCoroutine(presenter).run() }
        HomeStandIn.awaitOnMain { screen.last("showFile") != null }
        val fileId = screen.last("showFile")!!.single() as String
        assertTrue(BackendStub.store().files.getValue(fileId).name.endsWith(".pdf"))
    }

    // Error path: a period that ends before it starts is refused by the back end; the screen gets
    // the server's message and its create button stops loading, and no file is made.
    @Test
    fun refusedPeriodEndsLoadingWithoutAFile() {
        val presenter = attached()
        presenter.calendarConfig!!.endDate = java.util.Date(System.currentTimeMillis() - 2 * 86_400_000L)
        presenter.scope.launch { GenerateCertificateCoroutine(presenter).run() }
        HomeStandIn.awaitOnMain { screen.last("hideLoading") != null }
        assertEquals(null, screen.last("showFile"))
        assertTrue(screen.calls.toString(), screen.last("showInfoDialog") != null)
        assertTrue(BackendStub.store().documentOrders.isEmpty())
    }
}
