package com.qualeto.android.accounting

import accounting.AccountingIntegrationsRepositoryImpl
import account.integration.IntegrationEntry
import analytics.AnalyticsTracker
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
import android.view.View
import app.accounting.AccountingServiceDelegate
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import standin.backend.Store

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
        // Koin is global, so it is stopped after each test; the next test's startKoin would throw
        // while a Koin context is still running.
        stopKoin()
        BackendStub.stop()
    }

    // Job: see the 1C / DirectBank integrations and their state.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun integrationsScreenShowsTheIntegrations() {
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(IntegrationsApi::class.java)
        // One recorder's view is the sender for all three analytics parts the tracker is built
        // from.
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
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
        // The list fills asynchronously, so the main thread is polled until the adapter holds at
        // least one item.
        HomeStandIn.awaitOnMain { (list.adapter?.itemCount ?: 0) > 0 }
        val shown = (list.adapter as AsyncListDifferDelegationAdapter<IntegrationEntry>).items
        // The order is checked too, not just which codes are present.
        assertEquals(listOf(IntegrationCode.DIRECT_BANK, IntegrationCode.KONTUR_ELBA, IntegrationCode.MOE_DELO), shown.map { it.code })
    }

    /** Today's taxes drawn from a lower row first (a list scrolled back up): that row shows its own day, nothing throws. */
    @Test
    fun aTaxRowDrawnBeforeTheOneAboveShowsItsDay() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val day = 24 * 60 * 60 * 1000L
        val entries = listOf(
            AccountingServiceData.AccountingEntry(1200.0, date = java.util.Date(Store.now() + 10 * day), currency = "RUB", purpose = "Simplified tax, quarter"),
            AccountingServiceData.AccountingEntry(300.0, date = java.util.Date(Store.now() + 20 * day), currency = "RUB", purpose = "Insurance contributions"))
        val adapter = com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any?>>(AccountingServiceDelegate()).apply { items = entries }
        val holder = adapter.createViewHolder(android.widget.FrameLayout(activity), adapter.getItemViewType(1))
        // Only position 1 is bound, and row 0 is never drawn, which is the case where a row is
        // drawn before the one above it.
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, (holder as AccountingServiceDelegate.AccountingServiceViewHolder).binding.date.visibility)
    }
}
