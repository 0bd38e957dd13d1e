package com.qualeto.android.home

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.data.model.ItemInfo
import app.main.MainView
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.home.search.SearchPresenter
import com.qualeto.android.presentation.view.home.search.SearchView
import kotlinx.coroutines.runBlocking
import navigation.args.SearchFragmentArgs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub

/**
 * Searching an account's operation history: SearchPresenter pages the operations the app's own
 * BankAccountRepository (from the app's Koin modules) finds at the back-end stand-in for the query.
 */
@RunWith(RobolectricTestRunner::class)
class OperationSearchTest {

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
    fun findsOperationsByPartner() {
        val session = HomeStandIn.signIn()
        // single throws unless exactly one account has the demo account number.
        val account = runBlocking { HomeStandIn.retrofit(session).create(Companies::class.java).get().body()!! }
            .transform().accounts.single { it.accNumber == HomeStandIn.ACCOUNT }
        val koin = HomeStandIn.startAppKoin()
        // The session the sign-in leaves in the app.
        koin.get<ItemInfo>().apply { label = session.label; description = session.description }

        val presenter = SearchPresenter(SearchFragmentArgs(account), koin.get<BankAccountRepository>(), HomeStandIn.Recorder(MainView::class.java).view)
        val screen = HomeStandIn.Recorder(SearchView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        var found: List<Operation> = emptyList()
        // The stand-in holds the page request while the same query is submitted again; that
        // search keeps running.
        synchronized(BackendStub.store()) {
            presenter.search("harbor")
            HomeStandIn.awaitOnMain { screen.last("showOperations") != null }
            // The generic types are not checked at runtime; only the cast to LiveData is.
            @Suppress("UNCHECKED_CAST")
            val pages = screen.last("showOperations")!!.single() as LiveData<PagedList<Operation>>
            // observeForever needs no lifecycle owner, and without an active observer the LiveData
            // would not deliver its pages.
            pages.observeForever { found = it.toList() }
            val sent = System.currentTimeMillis() + 500
            // This keeps idling the main looper for about 500 ms before the repeat search.
            HomeStandIn.awaitOnMain { System.currentTimeMillis() > sent }
            presenter.search("harbor")
        }
        HomeStandIn.awaitOnMain { found.isNotEmpty() }
        // orEmpty turns a null partner name into a failed match instead of a crash, and the
        // message lists the names that were found.
        assertTrue(found.map { it.partnerName }.toString(), found.all { it.partnerName.orEmpty().contains("Harbor", ignoreCase = true) })
    }
}
