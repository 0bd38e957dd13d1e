/*
 * Checks that HomePresenter restores the saved home page from the device preferences. Every
 * presenter here shares one InstallIdStore, so a value committed to that store is read by the next
 * presenter built. All other dependencies are inert or empty.
 */
package com.qualeto.android.tabs

import app.factory.ScreenFactory
import app.gateway.EventGateway
import app.main.MainView
import app.network.StandInClients
import app.ui.model.DashboardItem
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import com.qualeto.android.feature.home.fragment.HomePresenter
import device.identity.InstallIdStore
import events.EventsInteractor
import features.FeatureToggles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import notification.contract.NotificationSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The root's first tab (menuDashboard -> HomeFragment): its presenter opens on the page the user
 * left (HOME_PAGE_POSITION in the device preferences), the first page when none was saved.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * A single store on the Robolectric application is shared by every presenter the test builds.
     */
    private val store = InstallIdStore(RuntimeEnvironment.getApplication())

    /**
     * A new presenter is made on each call, so each one reads the stored position afresh.
     */
    private fun presenter() = HomePresenter(
        StandInClients.inert(BankAccountRepository::class.java),
        StandInClients.inert(ClientRepository::class.java),
        store,
        EventsInteractor(StandInClients.inert(EventGateway::class.java), FeatureToggles(), object : NotificationSource {
            // This notification source has no notifications, and process ignores what it is given.
            override val notification: Flow<DashboardItem> = emptyFlow()
            override suspend fun process(data: DashboardItem) {}
        }),
        StandInClients.inert(MainView::class.java),
        StandInClients.inert(ScreenFactory::class.java),
    )

    @Test
    fun homeTabOpensOnTheSavedPage() {
        // Nothing is saved yet, so the position falls back to 0, the first page.
        assertEquals(0, presenter().homePagePosition)
        // commit writes synchronously, so the presenter built next already reads 1.
        store.getDevicePreferences().edit().putInt("HOME_PAGE_POSITION", 1).commit()
        assertEquals(1, presenter().homePagePosition)
    }
}
