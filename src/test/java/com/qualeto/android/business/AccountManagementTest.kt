package com.qualeto.android.business

import analytics2.AccountAnalyticsInteractor
import analytics2.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.exchange.controls.AdditionalAccountsInteractor
import bank.repository.BankAccountRepository
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView
import features.FeatureToggles
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import standin.backend.BackendStub

/**
 * The business account's management screen: its presenter shows the account the back-end
 * stand-in holds for the signed-in client's organization (name, balance, status).
 */
@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {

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

    @Test
    fun showsTheBusinessAccount() {
        val response = runBlocking { HomeStandIn.retrofit(HomeStandIn.signIn()).create(Companies::class.java).get().body()!! }
        val companies = response.transform()
        val account = companies.accounts.single { it.accNumber == HomeStandIn.ACCOUNT }
        val organization = response.companies.single { it.type == OrganizationType.INDIVIDUAL }.transform()
        val stored = HomeStandIn.Recorder(BankAccountRepository::class.java) {
            when (it) { "getOrganizationInfo" -> organization; "getBusinessAccountFlow" -> flowOf(account); else -> null }
        }.view
        val sender = HomeStandIn.Recorder(app.analytics3.AnalyticsTracker::class.java).view
        val screen = HomeStandIn.Recorder(BusinessManagementView::class.java)
        val presenter = BusinessAccountManagementPresenter(
            stored, AdditionalAccountsInteractor(HomeStandIn.Recorder(app.bank.api.ChatApi::class.java).view), FeatureToggles(),
            AccountAnalyticsInteractor(sender, stored), AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)),
        )
        PaymentsStandIn.attach(presenter, screen.view)
        HomeStandIn.awaitOnMain { screen.last("showAccount") != null }
        assertEquals(listOf(account.name), screen.last("showTitle"))
        assertEquals(listOf(BankAccount.BankAccountStatus.ACTIVE), screen.last("showStatus"))
        assertEquals(listOf(false), screen.last("setActionEnabled"))
    }
}
