package com.qualeto.android.acquiring

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.model3.Address
import app.model3.PeltariaMainMerchants
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivationFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.PrimaryButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import standin.backend.BackendStub

/**
 * The acquiring's walks as a user makes them, shared by the journeys that need a merchant: from the
 * services tile through the activation to the new merchant's form, filled with its pickers.
 */
internal object Merchants {
    /**
     * The new merchant's form (its view, shown) filled as a user does: name and purpose typed, the
     * category from the MCC picker (the code its search finds for "fast"), the address from the address
     * picker (part of it typed, its first suggestion), online with its [site] when given; the button makes the
     * merchant and its screen opens.
     * Screenshots named after [shot] when given. The stand-in's merchant.
     */
    @Suppress("UNCHECKED_CAST")
    fun makeMerchant(activity: MainActivity, form: View, name: String, shot: String? = null, site: String? = null): Map<String, Any?> {
        var screen = form
        Screens.type(screen.findViewById<android.widget.EditText>(R.id.scrollFormName), name)
        Screens.type(screen.findViewById<android.widget.EditText>(R.id.scrollFormPurpose), "Goods")
        assertEquals(false, screen.findViewById<PrimaryButton>(R.id.scrollFormSubmit).isEnabled)

        // The category field: the MCC picker's search, the group and code it finds.
        Screens.tap(screen.findViewById(R.id.scrollFormMcc))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMccSelectionFragment))
        val groups = AppStart.screen(activity).findViewById<RecyclerView>(R.id.qrv)
        val found = { (groups.adapter as app.ui.adapter.ItemListAdapter).items.orEmpty() }
        AppStart.until { found().size > 1 }
        type(activity, "fast")
        val codes = { (groups.findViewHolderForAdapterPosition(0) as app.ui.store.DelegateViewHolder<*, *>?)
            ?.let { (it.binding as app.binding2.ListBinding).rvCodes.findViewHolderForAdapterPosition(0) } }
        AppStart.until { found().size == 1 && codes() != null }
        shot?.let { Screens.save(activity, "$it-mcc") }
        val group = found().single()
        val code = group.codes!!.single { it.code == "5814" }
        Screens.tap(codes()!!.itemView)

        // Back on the form: the address field, the address picker; a typed street, its suggestion.
        screen = formView(activity)
        assertEquals(activity.getString(R.string.peltaria_peltaria_merchant_creation_selected_category_format, code.code, group.title),
            screen.findViewById<android.widget.EditText>(R.id.scrollFormMcc).text.toString())
        Screens.tap(screen.findViewById(R.id.scrollFormAddress))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddressSelectionFragment))
        type(activity, "Moscow, Tverskaya")
        val suggestions = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        val suggested = { (suggestions.adapter as AsyncListDifferDelegationAdapter<Address>).items.orEmpty().firstOrNull() }
        AppStart.until { AppStart.all(suggestions).any { it is android.widget.TextView && it.isShown && it.text.toString() == suggested()?.value } }
        shot?.let { Screens.save(activity, "$it-address") }
        val address = suggested()!!
        Screens.tap(activity, address.value!!)

        // The form holds both; the merchant is made with them and its screen opens.
        screen = formView(activity)
        // An online merchant ([site] given): the worded checkbox shows the site field, where the site is typed.
        site?.let { typed ->
            Screens.tap(activity, activity.getString(R.string.peltaria_new_merchant_online))
            val field = screen.findViewById<android.widget.EditText>(R.id.scrollFormSite)
            AppStart.until { field.isShown }
            screen.jumpDrawablesToCurrentState() // the checkbox's check animation, which no render thread runs here
            shot?.let { Screens.save(activity, "$it-online") }
            Screens.type(field, typed)
            Screens.idle(500) // the field's hint rises above the typed site
        }
        val button = screen.findViewById<PrimaryButton>(R.id.scrollFormSubmit)
        AppStart.until { button.isEnabled }
        assertEquals(address.value, screen.findViewById<android.widget.EditText>(R.id.scrollFormAddress).text.toString())
        shot?.let { Screens.save(activity, "$it-new-merchant") }
        Screens.tap(button)
        // The button acts when its loader animation ends; Lottie holds it in this hidden window.
        button.binding.loader.cancelAnimation()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))
        val made = BackendStub.store().peltariaMerchants.values.single { it["name"] == name }
        assertEquals(code.code, made["mcc"])
        assertEquals(address.value, made["address"])
        return made
    }

    /** [text] typed in the search field that the picker in front shows in its toolbar. */
    fun type(activity: MainActivity, text: String) {
        val search = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.toolbar).editSearch!!
        Screens.type(search, text)
    }

    /** The new merchant's form once it is back in front (its view). */
    fun formView(activity: MainActivity): View {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaNewMerchantFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is NewMerchantFragment && it.isResumed } }
        return host.fragments.filterIsInstance<NewMerchantFragment>().single().requireView()
    }

    /** From the acquiring main screen: its merchants row, the list's button: the new merchant's form (its view). */
    fun newMerchantForm(activity: MainActivity): View {
        clickMainRow(activity) { it is PeltariaMainMerchants }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantsFragment))
        // A client with no merchant yet is told so in a dialog, which a user closes with Back.
        if (BackendStub.store().peltariaMerchants.isEmpty()) {
            val title = activity.getString(R.string.peltaria_merchants_empty_title)
            fun dialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { shown ->
                shown.isShowing && AppStart.all(shown.window!!.decorView).any { it is android.widget.TextView && it.text.toString() == title } }
            AppStart.until { dialog() != null }
            dialog()!!.onBackPressed()
            Screens.idle(500)
            // The empty list's page keeps its title.
            AppStart.until { activity.getString(R.string.peltaria_main_merchants_title) in Screens.texts(activity) }
            Screens.save(activity, "acquiring-merchants-empty")
        }
        val add = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button)
        AppStart.until { add.isShown }
        Screens.tap(add)
        add.binding.loader.cancelAnimation()
        return formView(activity)
    }

    /**
     * From the start, a client not accepting payments yet (a fresh stand-in): the acquiring tile,
     * the activation button, then the merchants' form makes [name] (screenshots after [shot] when
     * given); its screen shows.
     */
    fun firstMerchant(activity: MainActivity, name: String, shot: String? = null): Map<String, Any?> {
        AppStart.openService(activity, Service.Type.PELTARIA)
        activate(activity, null)
        return makeMerchant(activity, newMerchantForm(activity), name, shot)
    }

    /** The activation screen (shown): its button; the acquiring main screen opens. */
    fun activate(activity: MainActivity, shot: String?) {
        assertTrue("at ${AppStart.nav(activity).currentDestination}", AppStart.waitFor(activity, R.id.incoming_payment_activation_flow))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is ActivationFragment && it.isResumed } }
        val button = host.fragments.filterIsInstance<ActivationFragment>().single().requireView()
            .findViewById<PrimaryButton>(2131361971)
        AppStart.until { button.isShown }
        shot?.let { Screens.save(activity, it) }
        Screens.tap(button)
        button.binding.loader.cancelAnimation()
        // The main screen opens after the stand-in's answer: wait in wall time, not in looper turns.
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.peltariaMainFragment }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
    }

    /** A row of the acquiring main screen, picked by its item, clicked. */
    fun clickMainRow(activity: android.app.Activity, row: (Any) -> Boolean) {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (rows.adapter as ItemListAdapter).items.orEmpty().any(row) }
        val index = (rows.adapter as ItemListAdapter).items!!.indexOfFirst(row)
        Screens.tap(Screens.row(rows, index))
    }
}
