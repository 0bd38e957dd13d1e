package com.qualeto.android.home

import android.content.Context
import app.api.ClientApi
import app.api.PaymentsApi
import app.main.MainView
import app.nav.operation.OperationDetailsArgs
import app.payment3.PaymentRemoteDataSource
import app.storage.StorageRepositoryImpl
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.home.operation_details.OperationDetailsPresenter
import com.qualeto.android.presentation.view.home.operation_details.OperationDetailsView
import features.FeatureToggles
import java.io.File
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub

/**
 * An operation's details and its receipt: OperationDetailsPresenter loads the operation the
 * back-end stand-in holds by its id, then has the receipt rendered (generate-payment-document),
 * downloads it and hands the file to the screen to share.
 */
@RunWith(RobolectricTestRunner::class)
class OperationDetailsTest {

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
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    fun showsTheOperationAndSharesItsReceipt() {
        val session = HomeStandIn.signIn()
        val retrofit = HomeStandIn.retrofit(session)
        val accounts = runBlocking { retrofit.create(Companies::class.java).get().body()!! }.transform().accounts
        // The first operation of the account's history, as the operations list shows it.
        val history = OkHttpClient().newCall(Request.Builder()
            .url(app.config.Environment().baseUrl + "api/v1.38/client_operations/" + HomeStandIn.ACCOUNT)
            .header("Authorization", "Bearer " + session.label).build()).execute().use { it.body!!.string() }
        val operationId = JSONObject(history).getJSONArray("operations").getJSONObject(0).get("id").toString()

        val context = RuntimeEnvironment.getApplication()
        stopKoin()
        startKoin {
            modules(module {
                single<Context> { context }
                single { StorageRepositoryImpl(context, retrofit.create(ClientApi::class.java), HomeStandIn.errors) }
                single<BankAccountRepository> { HomeStandIn.Recorder(BankAccountRepository::class.java) { if (it == "getAccounts") flowOf(accounts) else null }.view }
            })
        }
        val presenter = OperationDetailsPresenter(
            OperationDetailsArgs(operationId = operationId),
            PaymentRemoteDataSource(retrofit.create(PaymentsApi::class.java), HomeStandIn.errors),
            HomeStandIn.Recorder(BankAccountRepository::class.java).view, FeatureToggles(),
            HomeStandIn.Recorder(MainView::class.java).view,
        )
        val screen = HomeStandIn.Recorder(OperationDetailsView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        HomeStandIn.awaitOnMain { screen.last("showOperationNote") != null }
        assertEquals(operationId, (screen.last("showOperationNote")!![0] as Operation).id)

        presenter.shareReceipt()
        HomeStandIn.awaitOnMain { screen.last("shareFile") != null }
        val receipt = screen.last("shareFile")!!.single() as File
        assertTrue(receipt.name, receipt.length() > 0 && receipt.name == "receipt_$operationId.pdf")
    }
}
