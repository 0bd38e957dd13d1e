/*
 * One Robolectric test turns DirectBank on through DirectBankActivationPresenter. It builds the
 * presenter the way the fragment's generated PresentersBinder provides it, so the presenter takes
 * its interactor and AnalyticsTracker from Koin. The interactor runs over IntegrationsApi against
 * a signed-in BackendStub. Integrations are loaded first, then the presenter shows the available
 * accounts. onActivate follows, and the resulting Settings are checked against the "directbank"
 * entry in BackendStub's store.
 */
package com.qualeto.android.accounting

import accounting.AccountingIntegrationsRepositoryImpl
import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import account.integration.AccountEntry
import app.api.IntegrationsApi
import app.peltaria.AccountingIntegrationsInteractor
import app.peltaria.AccountingIntegrationsInteractorImpl
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation.DirectBankActivationFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation.`DirectBankActivationFragment$$PresentersBinder`
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/** Area 18: switching DirectBank (1C) on from its activation screen, through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DirectBankActivationTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        // Stops the Koin context started inside the test before the next test can start its own.
        stopKoin()
        BackendStub.stop()
    }

    // Job: connect 1C (DirectBank) for the client's business accounts.
    @Test
    fun activationSwitchesDirectBankOnForTheBusinessAccounts() {
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(IntegrationsApi::class.java)
        val interactor = AccountingIntegrationsInteractorImpl(AccountingIntegrationsRepositoryImpl(api, HomeStandIn.errors))
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java)
        startKoin {
            modules(module {
                // Typed as the interface so that Koin resolves the presenter's
                // AccountingIntegrationsInteractor dependency to this instance.
                single<AccountingIntegrationsInteractor> { interactor }
                single { AnalyticsTracker(sender.view, PeltariaEmployeeTracker(sender.view), PropertiesHolder(sender.view)) }
            })
        }
        // The integrations list loaded the accounts before this screen opens.
        runBlocking { interactor.getIntegrations() }
        val screen = HomeStandIn.Recorder(DirectBankActivationView::class.java)
        // single() requires the binder to declare exactly one presenter field. The fragment passed
        // in is new and attached to no activity.
        val presenter = `DirectBankActivationFragment$$PresentersBinder`().presenterFields.single()
            .providePresenter(DirectBankActivationFragment()) as DirectBankActivationPresenter
        presenter.attachView(screen.view)
        // The account list arrives asynchronously after attachView.
        HomeStandIn.awaitOnMain { screen.last("showAvailableAccounts") != null }
        @Suppress("UNCHECKED_CAST")
        val accounts = screen.last("showAvailableAccounts")!![0] as List<AccountEntry>
        // Compared as a set, so the order and repeats of accounts do not matter, only which
        // account types appear.
        assertEquals(setOf(AccountType.RKO, AccountType.CARD), accounts.map { it.accountType }.toSet())

        // The client leaves the card (FL) unticked: IP is switched on, FL off.
        presenter.onActivate(enableIp = true, enableFl = false)
        HomeStandIn.awaitOnMain { screen.last("showSettings") != null }
        val shown = screen.last("showSettings")!![0] as Settings
        // single() requires exactly one client in the store to hold integrations. Its "directbank"
        // map gives the stored login.
        val stored = BackendStub.store().integrations.values.single()["directbank"]!!
        assertEquals(stored["login"], shown.login)
        // The order follows the onActivate flags: the first permission is AVAILABLE for
        // enableIp=true, and the second is UNAVAILABLE for enableFl=false.
        assertEquals(listOf(Settings.CompanyPermissionStatus.AVAILABLE, Settings.CompanyPermissionStatus.UNAVAILABLE),
            shown.companyPermissions!!.map { it.status })
    }
}
