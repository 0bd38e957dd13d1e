package com.qualeto.android.accounting

import accounting.AccountingIntegrationsRepositoryImpl
import account.integration.IntegrationEntry
import analytics2.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import app.api.IntegrationsApi
import app.peltaria.AccountingIntegrationsInteractorImpl
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.home.HomeStandIn
import features.FeatureToggles
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.peltaria.AccountingIntegrationsInteractor
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.ui.fragment.services.accounting_integrations.AccountingIntegrationsFragment
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub

/** Area 18: the accounting integrations screen's presenter on the app's repository and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountingIntegrationsTest {

    private companion object {
        // The integrations list's view id (pinned in values/public.xml).
        const val LIST = 2131363530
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

    // Job: see the 1C / DirectBank integrations and their state.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun integrationsScreenShowsTheIntegrations() {
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(IntegrationsApi::class.java)
        val sender = HomeStandIn.Recorder(app.analytics3.AnalyticsTracker::class.java).view
        // The screen's presenter binder takes these from Koin's root scope.
        startKoin {
            modules(module {
                single<AccountingIntegrationsInteractor> { AccountingIntegrationsInteractorImpl(AccountingIntegrationsRepositoryImpl(api, HomeStandIn.errors)) }
                single { FeatureToggles() }
                single { AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)) }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountingIntegrationsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(LIST)
        HomeStandIn.awaitOnMain { (list.adapter?.itemCount ?: 0) > 0 }
        val shown = (list.adapter as AsyncListDifferDelegationAdapter<IntegrationEntry>).items
        assertEquals(listOf(IntegrationCode.DIRECT_BANK, IntegrationCode.KONTUR_ELBA, IntegrationCode.MOE_DELO), shown.map { it.code })
    }
}
