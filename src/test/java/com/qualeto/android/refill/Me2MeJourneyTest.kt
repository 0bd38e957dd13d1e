package com.qualeto.android.refill

import com.qualeto.android.AppJourney
import android.view.View
import com.qualeto.android.AppStart
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment
import com.qualeto.core.ui.widget.item.ItemList
import androidx.navigation.fragment.NavHostFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Job "request a me2me top-up over SBP and see its status" from the program's start: the card
 * refill menu's "by SBP" item, the client's bank, an amount below the bank's least (refused), then
 * the amount with its fee, the request; the
 * stand-in books the money from the client's account at that bank, and the home tab shows it.
 */
class Me2MeJourneyTest : AppJourney() {
    /** The refill menu's "by SBP" item, then the client's bank: its request form. */
    private fun requestForm(activity: MainActivity): FpsRequestReplenishmentFragment {
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131364408))
        assertTrue(AppStart.waitFor(activity, R.id.fpsMe2MeBankSelectionFragment))
        // The banks where the client's phone has an account (the stand-in's client-banks).
        AppStart.until { "Demo Partner Bank" in Screens.texts(activity) }
        Screens.save(activity, "me2me-banks")
        // The bank list's toolbar has its title, the menu item's words.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.refill_by_sbp) in Screens.texts(activity))
        Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>()
            .first { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == "Demo Partner Bank" } })
        assertTrue(AppStart.waitFor(activity, R.id.fpsRequestReplenishmentFragment))
        return (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FpsRequestReplenishmentFragment
    }

    @Test
    fun requestAMe2MeTopUpFromTheRefillMenu() {
        val activity = refillMenu()
        val form = requestForm(activity)
        val store = BackendStub.store()
        // The card account the money goes to shows on the form (its balance and card).
        AppStart.until { AppStart.all(form.binding!!.account).any { it is android.widget.TextView && it.isShown && it.text.isNotBlank() } }
        val number = form.presenter.bankAccount!!.accNumber
        val before = synchronized(store) { store.accounts.values.first { it.number == number }.balance }
        // Too small an amount first: the bank's least, and no button to send.
        Screens.typeAmount(form.binding!!.replenishment, "5")
        AppStart.until { "The smallest transfer is 10.00" in Screens.texts(activity) }
        Screens.save(activity, "me2me-too-small")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.refill_by_sbp) in Screens.texts(activity))
        assertTrue(!form.binding!!.replenishment.binding.replenishButton.isShown)
        Screens.typeAmount(form.binding!!.replenishment, "1500")
        // The fee for this amount from the stand-in's restrictions, then the request.
        val button = form.binding!!.replenishment.binding.replenishButton
        AppStart.until { button.isShown && button.isClickable && "The smallest transfer is 10.00" !in Screens.texts(activity) }
        Screens.idle(1000)
        Screens.save(activity, "me2me-amount")
        Screens.tap(form.binding!!.replenishment.binding.replenishButton)
        AppStart.until { synchronized(store) { store.payments.any { "me2me" == it["payment_type"] && "100000000001" == it["sbp_bank_id"] } } }
        // Back on the tabs, the home page shows the booked top-up.
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        // Its row reads its own title, then (a purpose where there is one) its sum.
        AppStart.until { Screens.texts(activity).windowed(3, 1, true).any { it[0] == "Demo C." && it.drop(1).any { t -> t.filter(Char::isDigit) == "1500" } } }
        // Its row opens the operation with its status.
        // It is on the card account's page: the accounts card is swiped to it, and the operations below follow.
        Screens.swipeLeft(activity, AppStart.all(activity.window.decorView).first { it.id == R.id.vpAccounts })
        val onPage = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] in 0 until activity.window.decorView.width }
        var row: View = AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.text.toString() == "Demo C." && onPage(it) }
        while (!row.isClickable) row = row.parent as View
        Screens.tap(row)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        Screens.idle(2000)
        Screens.save(activity, "me2me-sent")
        val details = Screens.texts(activity)
        assertTrue(details.toString(), "Top-up from own account at Demo Partner Bank" in details)
        assertTrue(details.toString(), activity.getString(R.string.operation_status_accepted) in details)
        synchronized(store) {
            val account = store.accounts.values.first { it.number == number }
            assertEquals(0, before.add(BigDecimal(1500)).compareTo(account.balance))
        }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "me2me" in it.className || "cardaccount" in it.className || "bankselection" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /** A bank that lets no pull from the client's account there: the status screen with its link. */
    @Test
    fun aBankWithoutPermissionShowsTheStatusScreen() {
        val store = BackendStub.store()
        synchronized(store) { store.sbpPeople.getValue(Store.DEMO_PHONE)["me2me_blocked"] = listOf("100000000001") }
        try {
            val activity = refillMenu()
            val form = requestForm(activity)
            Screens.typeAmount(form.binding!!.replenishment, "700")
            AppStart.until { form.binding!!.replenishment.binding.replenishButton.isShown }
            val sent = synchronized(store) { store.payments.size }
            Screens.tap(form.binding!!.replenishment.binding.replenishButton)
            assertTrue(AppStart.waitFor(activity, R.id.fpsRequestStatusFragment))
            Screens.save(activity, "me2me-no-permission")
            assertTrue(Screens.texts(activity).toString(), activity.getString(2132018114, "Demo Partner Bank") in Screens.texts(activity))
            synchronized(store) { assertEquals(sent, store.payments.size) }
        } finally {
            synchronized(store) { store.sbpPeople.values.forEach { it.remove("me2me_blocked") } }
        }
    }
}
