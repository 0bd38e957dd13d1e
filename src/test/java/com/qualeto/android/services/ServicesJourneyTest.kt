package com.qualeto.android.services

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.ui.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Area 29 from the program's start: the demo client signs in, opens the services tab, sees the
 * showcase, and launches each service from it, landing on that service's screen.
 */
class ServicesJourneyTest : AppJourney() {
    /** The screen the activity's controller shows over the tabs, else the one the tabs show. */
    private fun shown(activity: MainActivity): Fragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        val top = main.childFragmentManager.primaryNavigationFragment
        if (main.navController.currentDestination?.id != R.id.id_7f0a069a) return top
        return AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun servicesTabLaunchesEachService() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.nav_services)
        Screens.idle(3000)
        // Captured while the tabs show: the root's host keeps its controller while a service is over it.
        val tabs = AppStart.tabs(activity)
        assertEquals(R.id.servicesFragment, tabs.currentDestination?.id)
        val list = AppStart.all(shown(activity)!!.requireView()).filterIsInstance<RecyclerView>().first()
        @Suppress("UNCHECKED_CAST")
        val services = (list.adapter as AsyncListDifferDelegationAdapter<Service>).items
        Screens.save(activity, "services-tab")
        assertTrue(Screens.texts(activity).containsAll(listOf("Bookkeeping and taxes", "1C and DirectBank", "Payments by QR")))

        // Each service opens over the tabs (navigateSlideTop, the activity's controller), the
        // crypto one and currency control in the tabs (showBottomSheet); the partners' one shows its link. Loans go by
        // showServiceDialog's action 2131363803, which the tabs' host holds for the loan application.
        val landed = mutableMapOf<Service.Type, String?>()
        for ((i, service) in services.withIndex()) {
            if (!service.enabled) continue
            // The tab's view is made anew each time it comes back.
            val shownList = AppStart.all(shown(activity)!!.requireView()).filterIsInstance<RecyclerView>().first()
            Screens.tap(Screens.row(shownList, i))
            Screens.idle(500)
            if (service.type == Service.Type.PARTNERS) {
                assertTrue(Screens.texts(activity).contains("https://example.invalid/partners"))
            }
            Screens.idle(2500)
            landed[service.type] = shown(activity)?.javaClass?.simpleName
            // The rates screen lays its rows out (the tabs' background once took all the height).
            if (service.type == Service.Type.CURRENCY_EXCHANGE) assertTrue(AppStart.all(shown(activity)!!.requireView())
                .filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first().height > 0)
            // The acceptance's activation page tells what it gives, not just its button.
            if (service.type == Service.Type.PELTARIA) assertTrue(Screens.texts(activity).toString(),
                activity.getString(R.string.activation_info) in Screens.texts(activity))
            Screens.save(activity, "services-${service.type}")
            // Back to the tab as a user goes: the system back, a step at a time.
            val atTab = { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a && tabs.currentDestination?.id == R.id.servicesFragment }
            AppStart.pressBackUntil(activity, 4, atTab)
            AppStart.until { atTab() }
        }
        println("landed: $landed")
        assertEquals("ExchangeRatesFragment", landed[Service.Type.CURRENCY_EXCHANGE])
        assertEquals("DescriptionFragment", landed[Service.Type.ACCOUNTING])
        assertEquals("AccountingIntegrationsFragment", landed[Service.Type.ACCOUNTING_INTEGRATIONS])
        assertEquals("ActivationFragment", landed[Service.Type.PELTARIA])
        assertEquals("WalletMainFragment", landed[Service.Type.DIGITAL_CURRENCY])
        assertEquals("ApplicationFragment", landed[Service.Type.LOANS])
        // Currency control opens its confirmation screen in the tabs (no task picked).
        assertEquals("PaymentConfirmationFragment", landed[Service.Type.FOREIGN_EXCHANGE_CONTROLS])
    }
}
