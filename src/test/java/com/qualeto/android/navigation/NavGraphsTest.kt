package com.qualeto.android.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import org.robolectric.RuntimeEnvironment
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 2 / every area's "reached the way the code routes a user": the main graph and the root
 * tabs' graph, walked by the action ids the screens navigate by. Screens are not created here (a
 * recording navigator stands for the fragment one), so only the routes are checked.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphsTest {

    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /** nav_root's dialogs (the profile's logoutDialog), recorded like the screens. */
    @Navigator.Name("dialog")
    class DialogNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun controller(graph: Int) = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        setGraph(graph)
    }

    private fun NavController.at(action: Int): Int {
        navigate(action)
        return currentDestination!!.id
    }

    /** The root starts on the home tab; each tab's entry action (and menu id) opens its screen. */
    @Test
    fun tabsOpenTheirScreens() {
        val tabs = controller(R.navigation.nav_root)
        assertEquals(R.id.homeFragment, tabs.currentDestination!!.id)
        assertEquals(R.id.paymentsFragment, tabs.at(R.id.to_payments_graph))
        assertEquals(R.id.servicesFragment, tabs.at(R.id.to_services_graph))
        assertEquals(R.id.profileFragment, tabs.at(R.id.to_profile_graph))
        assertEquals(R.id.homeFragment, tabs.at(R.id.to_home_graph))
        tabs.navigate(R.id.menuPayments)
        assertEquals(R.id.paymentsFragment, tabs.currentDestination!!.id)
    }

    /** A blocked client (PaymentsFragment's ToBlockAction) goes back to the tab once active again. */
    @Test
    fun blockScreenReturnsToItsTab() {
        val tabs = controller(R.navigation.nav_root)
        tabs.navigate(R.id.to_block, Bundle().apply { putSerializable("nav_graph", NavGraph.PAYMENTS) })
        assertEquals(R.id.blockFragment, tabs.currentDestination!!.id)
        assertEquals(R.id.paymentsFragment, tabs.at(R.id.id_7f0a0895))
    }

    /** The services screen's action (ScreenFactory.createServicesScreen) from both hosts. */
    @Test
    fun servicesScreenFromBothHosts() {
        assertEquals(R.id.servicesFragment, controller(R.navigation.nav_main).at(R.id.id_7f0a08bf))
        assertEquals(R.id.servicesFragment, controller(R.navigation.nav_root).at(R.id.id_7f0a08bf))
    }

    /** SBP: the payment by phone (ToPaymentBySbp) and the SBP settings, on the main graph with their links. */
    @Test
    fun sbpEntries() {
        val tabs = controller(R.navigation.nav_root)
        assertEquals(R.id.sbpPaymentFragment, tabs.at(R.id.to_payment_by_sbp))
        val main = controller(R.navigation.nav_main)
        assertEquals(R.id.sbpSettingsFragment, main.at(R.id.toSbpSettings))
        assertEquals(R.id.mainBankFragment, main.at(R.id.open_sbp_default_bank_list))
    }

    /** ScreenFactory's actions reach their screens from the main host and from a tab. */
    @Test
    fun screenFactoryActions() {
        val routes = mapOf(
            R.id.to_chat to R.id.chatFragment,
            R.id.id_7f0a08b8 to R.id.chatFragment,
            R.id.to_operation_details to R.id.operationDetailsFragment,
            R.id.to_payment_between_accounts to R.id.betweenAccountsFragment,
            R.id.to_account_selection to R.id.accountSelectionFragment,
            R.id.to_kyc_verification to R.id.kycVerificationFragment,
            R.id.to_ors_signing_documents to R.id.signingDocumentsFragment,
        )
        for (graph in listOf(R.navigation.nav_main, R.navigation.nav_root)) {
            routes.forEach { (action, screen) -> assertEquals(screen, controller(graph).at(action)) }
        }
    }
}
