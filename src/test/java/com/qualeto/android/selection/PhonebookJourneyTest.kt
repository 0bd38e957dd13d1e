package com.qualeto.android.selection

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.DeviceContacts
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.acquiring.Merchants
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub

/**
 * Picking a contact from the phone book: the acquiring's new cashier form (from the services tab),
 * its phone field opens the phone book, which lists the device's contacts; the one tapped comes
 * back as the form's phone; one abroad is refused.
 */
class PhonebookJourneyTest : AppJourney() {
    /** The device's contacts: phone rows as the contacts provider answers them. */
    @Test
    fun picksTheCashiersPhone() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val contacts = openPhonebook(activity)
        Screens.save(activity, "phonebook")
        Screens.tap(Screens.row(contacts(), 0))

        // Back on the form, the contact's number is the cashier's phone.
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddingEmployeeFragment))
        AppStart.until { Screens.texts(activity).any { it.filter(Char::isDigit) == "79123456789" } }
        // The form's refunds box with its words on its line.
        val refunds = AppStart.all(AppStart.screen(activity).findViewById<android.view.View>(R.id.selector)).filterIsInstance<android.widget.TextView>()
        val (box, words) = listOf(refunds.single { it is android.widget.CheckBox }, refunds.single { it.text.toString() == activity.getString(R.string.peltaria_employee_refunds) })
        val (boxAt, wordsAt) = listOf(box, words).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue(box.isShown && words.isShown && wordsAt >= boxAt && wordsAt < boxAt + box.height)
        Screens.save(activity, "phonebook-picked")
    }

    /** A contact with a foreign number is refused: the phone book says so and stays open. */
    @Test
    fun aForeignNumberIsRefused() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val contacts = openPhonebook(activity)
        Screens.tap(Screens.row(contacts(), 1))
        AppStart.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        Screens.idle(1000)
        assertTrue(AppStart.nav(activity).currentDestination?.id == R.id.peltariaPhonebookFragment)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppStart.all(dialog).any { it is android.widget.TextView && it.text.toString() == activity.getString(R.string.just_wrong_phone) })
    }

    /** From the start, the acquiring's new cashier form; its phone field opens the phone book (shown). */
    private fun openPhonebook(activity: com.qualeto.android.ui.activity.main.MainActivity): () -> RecyclerView {
        DeviceContacts.install("Anna Smirnova" to "+7 912 345-67-89", "John Brown" to "+44 20 7946 0958")
        Merchants.firstMerchant(activity, "Bistro")
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (rows.adapter as ItemListAdapter).items.orEmpty().any { it is app.model3.PeltariaMainEmployees } }
        val row = (rows.adapter as ItemListAdapter).items!!.indexOfFirst { it is app.model3.PeltariaMainEmployees }
        Screens.tap(Screens.row(rows, row))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        val add = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.SecondaryButton>(R.id.secondary_button)
        AppStart.until { add.isShown }
        Screens.tap(add)
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddingEmployeeFragment))

        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is AddingEmployeeFragment && it.isResumed } }
        val form = host.fragments.filterIsInstance<AddingEmployeeFragment>().single()
        Screens.tap(form.requireView().findViewById<EditText>(R.id.notesInput))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaPhonebookFragment))
        val contacts = { AppStart.all(AppStart.screen(activity)).filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerView } }
        AppStart.until { contacts().adapter!!.itemCount == 2 && contacts().findViewHolderForAdapterPosition(1) != null }
        return contacts
    }
}
