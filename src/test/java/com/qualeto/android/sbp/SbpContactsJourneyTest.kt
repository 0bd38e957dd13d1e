package com.qualeto.android.sbp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.DeviceContacts
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.fragment.card_payment.sbp.SbpFragment
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import org.junit.Test
import standin.backend.BackendStub

/**
 * A transfer by phone to someone from the device's contacts: the "by phone" screen's button opens
 * the contacts, the one tapped is looked up in SBP, the form shows her phone and banks, and the
 * money goes to the bank picked.
 */
class SbpContactsJourneyTest : AppJourney() {
    /** The device's contacts: Maria S. (the stand-in's SBP client with accounts at two banks). */
    private fun onMain(activity: android.app.Activity) = AppStart.all(AppStart.screen(activity))

    @Test
    fun aTransferByPhoneToAContact() {
        DeviceContacts.install("Maria Sokolova" to "+7 903 765-43-21")
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        Screens.tap(activity, activity.getString(R.string.phone2phone))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpFragment }
        Screens.idle(1000)

        // The screen's button: the contacts open over the tabs.
        val sbp = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as SbpFragment
        Screens.tap(sbp.actionButton!!)
        val main = AppStart.nav(activity)
        val contacts = { onMain(activity).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recyclerView } }
        AppStart.until { main.currentDestination?.id == R.id.listOfContactsFragment && contacts()?.findViewHolderForAdapterPosition(0) != null }
        Screens.save(activity, "sbp-contacts")
        Screens.tap(Screens.row(contacts()!!, 0))

        // Her banks in SBP, under her phone; the second one is picked.
        val bank = "North-West Commercial Bank"
        AppStart.until { main.currentDestination?.id == R.id.sbpPaymentFragment && onMain(activity).any { it is TextView && it.text.toString() == bank } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-contact-banks")
        assertTrue(activity.getString(R.string.sbp_recipient_banks_title) in Screens.texts(activity))
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.filter(Char::isDigit) == "79037654321" })
        Screens.tap(generateSequence(onMain(activity).first { it is TextView && it.text.toString() == bank }) { it.parent as? View }
            .first { it.hasOnClickListeners() })

        // Pay: the stand-in holds the transfer to her at that bank.
        val replenishment = { onMain(activity).filterIsInstance<ReplenishmentView>().first() }
        AppStart.until { replenishment().isShown }
        Screens.idle(2000)
        // The form in place of her banks' list: the chosen bank and the amount, the list gone.
        assertTrue(!AppStart.screen(activity).findViewById<View>(R.id.contactsList).isShown)
        // The chosen bank's logo, the stand-in's icon, loads.
        AppStart.until { AppStart.screen(activity).findViewById<android.widget.ImageView>(R.id.bankLogo).drawable != null }
        Screens.save(activity, "sbp-contact-bank-chosen")
        Screens.typeAmount(replenishment(), "500")
        Screens.idle(3000)
        Screens.tap(replenishment().binding.replenishButton)
        val store = BackendStub.store()
        val sent = { synchronized(store) { store.payments.any { it["payment_type"] == "phone2phone" && it["partner_phone"] == "79037654321" && it["sbp_bank_id"] == SbpStandIn.NORTH_WEST_BANK } } }
        AppStart.until { replenishment().binding.replenishButton.binding.loader.cancelAnimation(); sent() }
        Screens.idle(1000)
        Screens.save(activity, "sbp-contact-sent")
    }

    /**
     * A transfer by phone to a number typed in the contacts' search: the number is looked up in
     * SBP once Continue is tapped, the form shows his bank, and the money goes there.
     */
    @Test
    fun aTransferByPhoneToATypedNumber() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        Screens.tap(activity, activity.getString(R.string.phone2phone))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpFragment }
        Screens.idle(1000)
        val sbp = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as SbpFragment
        Screens.tap(sbp.actionButton!!)
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.listOfContactsFragment }
        Screens.idle(1000)
        // The contacts' access is asked for; the user declines it: the search field shows its hint, no failure view shows.
        val asked = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission!!
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        Screens.idle(1000)
        Screens.save(activity, "sbp-no-contacts")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.try_again) !in Screens.texts(activity))

        // The number typed in the search; Continue looks it up.
        val search = AppStart.screen(activity).findViewById<HiceToolbar>(R.id.toolbar).getEditSearch()!!
        assertTrue(search.isShown && search.isEnabled)
        Screens.type(search, "9265550101")
        Screens.idle(2000)
        Screens.save(activity, "sbp-typed-number")
        val bar = { onMain(activity).filterIsInstance<ButtonBar>().firstOrNull() }
        AppStart.until { bar()?.isShown == true }
        Screens.tap(bar()!!.findViewById<View>(R.id.btn_second))

        val bank = "Northern Savings Bank"
        AppStart.until { main.currentDestination?.id == R.id.sbpPaymentFragment && onMain(activity).any { it is TextView && it.text.toString() == bank } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-typed-number-banks")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.filter(Char::isDigit) == "79265550101" })
        Screens.tap(generateSequence(onMain(activity).first { it is TextView && it.text.toString() == bank }) { it.parent as? View }
            .first { it.hasOnClickListeners() })
        val replenishment = { onMain(activity).filterIsInstance<ReplenishmentView>().first() }
        AppStart.until { replenishment().isShown }
        Screens.idle(2000)
        Screens.typeAmount(replenishment(), "700")
        Screens.idle(3000)
        Screens.tap(replenishment().binding.replenishButton)
        val store = BackendStub.store()
        val sent = { synchronized(store) { store.payments.any { it["payment_type"] == "phone2phone" && it["partner_phone"] == "79265550101" } } }
        AppStart.until { replenishment().binding.replenishButton.binding.loader.cancelAnimation(); sent() }
        Screens.save(activity, "sbp-typed-number-sent")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }
}
