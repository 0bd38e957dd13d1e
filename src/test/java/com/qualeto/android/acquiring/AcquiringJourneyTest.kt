package com.qualeto.android.acquiring

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.crypto.result.Result
import app.model.service.CreateMerchantData
import app.model3.Address
import app.model3.Group2
import app.peltaria.PeltariaDataSource
import app.peltaria.ServicesInteractor
import app.list.ItemListAdapter
import app.model3.PeltariaMainMerchants
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivationFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.widget.PrimaryButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.backend.BackendStub

/**
 * Area 21 from the program's start: a client who already accepts payments (one merchant) opens
 * the acquiring service from the services tab, its merchants, and adds a merchant with the new
 * merchant's form; the new merchant's screen opens.
 */
class AcquiringJourneyTest : AppJourney() {
    /**
     * A client who already accepts payments (one merchant) adds a merchant: the acquiring tile, its
     * merchants, the list's button; on the form the category comes from the MCC picker and the
     * address from the address picker (typed, then a suggestion). The new merchant's screen opens;
     * its payments row lists the QR link the merchant got, whose details show it.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun addsAMerchantWithThePickersAndOpensItsNewQr() {
        val activity = AppStart.signIn()
        var screen = newMerchantForm(activity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        // The form: name and purpose typed.
        screen.findViewById<android.widget.EditText>(R.id.scrollFormName).setText("Bakery")
        screen.findViewById<android.widget.EditText>(R.id.scrollFormPurpose).setText("Bread")
        val submit = screen.findViewById<PrimaryButton>(R.id.scrollFormSubmit)
        assertEquals(false, submit.isEnabled)

        // The category field: the MCC picker's groups, a group's first code.
        screen.findViewById<View>(R.id.scrollFormMcc).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMccSelectionFragment))
        val groups = AppStart.screen(activity).findViewById<RecyclerView>(R.id.qrv)
        val codes = { (groups.findViewHolderForAdapterPosition(0) as app.ui.store.DelegateViewHolder<*, *>?)
            ?.let { (it.binding as app.binding2.ListBinding).rvCodes.findViewHolderForAdapterPosition(0) } }
        AppStart.until { codes() != null }
        Screens.save(activity, "acquiring-mcc")
        val group = (groups.adapter as app.ui.adapter2.ItemListAdapter).items!!.first()
        val code = group.codes!!.first()
        codes()!!.itemView.performClick()

        // Back on the form: the address field, the address picker; a typed street, its suggestion.
        assertTrue(AppStart.waitFor(activity, R.id.peltariaNewMerchantFragment))
        AppStart.until { host.fragments.any { it is NewMerchantFragment && it.isResumed } }
        screen = host.fragments.filterIsInstance<NewMerchantFragment>().single().requireView()
        assertEquals(activity.getString(R.string.peltaria_peltaria_merchant_creation_selected_category_format, code.code, group.title),
            screen.findViewById<android.widget.EditText>(R.id.scrollFormMcc).text.toString())
        screen.findViewById<View>(R.id.scrollFormAddress).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddressSelectionFragment))
        val picker = AppStart.screen(activity)
        picker.findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.toolbar).editSearch!!.setText("Moscow, Tverskaya")
        val found = picker.findViewById<RecyclerView>(R.id.recycler)
        val suggested = { (found.adapter as AsyncListDifferDelegationAdapter<Address>).items.orEmpty().firstOrNull() }
        AppStart.until { AppStart.all(found).any { it is android.widget.TextView && it.isShown && it.text.toString() == suggested()?.value } }
        Screens.save(activity, "acquiring-address")
        val address = suggested()!!
        generateSequence(AppStart.all(found).first { it is android.widget.TextView && it.text.toString() == address.value }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()

        // The form holds both; the merchant is made with them and its screen opens.
        assertTrue(AppStart.waitFor(activity, R.id.peltariaNewMerchantFragment))
        AppStart.until { host.fragments.any { it is NewMerchantFragment && it.isResumed } }
        screen = host.fragments.filterIsInstance<NewMerchantFragment>().single().requireView()
        val button = screen.findViewById<PrimaryButton>(R.id.scrollFormSubmit)
        AppStart.until { button.isEnabled }
        assertEquals(address.value, screen.findViewById<android.widget.EditText>(R.id.scrollFormAddress).text.toString())
        Screens.save(activity, "acquiring-new-merchant")
        button.performClick()
        // The button acts when its loader animation ends; Lottie holds it in this hidden window.
        button.binding.loader.cancelAnimation()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))
        val made = BackendStub.store().peltariaMerchants.values.single { it["name"] == "Bakery" }
        assertEquals(code.code, made["mcc"])
        AppStart.until { "Bakery" in Screens.texts(activity) }
        Screens.save(activity, "acquiring-new-merchant-made")

        // Its payments: the QR link it got, and the link's details.
        val qr = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == made["id"] }
        AppStart.all(AppStart.screen(activity).findViewById<View>(R.id.second_list)).first { it.hasOnClickListeners() }.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAcceptingFragment))
        val links = AppStart.screen(activity).findViewById<RecyclerView>(2131363533)
        val shown = { (links.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty() }
        AppStart.until { shown().any { (it as Link).id == qr["id"] } }
        val row = shown().indexOfFirst { (it as Link).id == qr["id"] }
        links.scrollToPosition(row)
        AppStart.until { links.findViewHolderForAdapterPosition(row) != null }
        links.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaLinkDetailFragment))
        AppStart.until { host.fragments.any { it is LinkDetailFragment && it.isResumed } }
        val detail = host.fragments.filterIsInstance<LinkDetailFragment>().single()
        assertEquals(qr["qr_link"], detail.args.link.qrLink)
        AppStart.until { activity.getString(R.string.peltaria_qr_external_code) in Screens.texts(activity) }
        Screens.save(activity, "acquiring-new-merchant-qr")
    }

    /** From the start, with one merchant made: the acquiring tile, its merchants, the new merchant's form (its view). */
    private fun newMerchantForm(activity: MainActivity): View {
        merchant("Cafe")
        AppStart.openService(activity, Service.Type.PELTARIA)
        clickMainRow(activity) { it is PeltariaMainMerchants }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantsFragment))
        val add = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button)
        AppStart.until { add.isShown }
        add.performClick()
        add.binding.loader.cancelAnimation()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaNewMerchantFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is NewMerchantFragment && it.isResumed } }
        return host.fragments.filterIsInstance<NewMerchantFragment>().single().requireView()
    }

    /** Rule: the MCC picker's search keeps the groups matching by title, code or code name, with their matching codes. */
    @Test
    fun mccSearchKeepsTheMatchingGroupsAndCodes() {
        val activity = AppStart.signIn()
        newMerchantForm(activity).findViewById<View>(R.id.scrollFormMcc).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMccSelectionFragment))
        val picker = AppStart.screen(activity)
        val groups = picker.findViewById<RecyclerView>(R.id.qrv)
        AppStart.until { (groups.adapter as app.ui.adapter2.ItemListAdapter).items.orEmpty().size > 1 }
        picker.findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.toolbar).editSearch!!.setText("fast")
        AppStart.until { (groups.adapter as app.ui.adapter2.ItemListAdapter).items.orEmpty().size == 1 }
        AppStart.until { "5814 Fast food" in Screens.texts(activity) }
        Screens.save(activity, "acquiring-mcc-search")
        assertTrue(Screens.texts(activity).none { it.startsWith("5812") || it.startsWith("5411") })
    }

    /**
     * The receive-payments row of the acquiring main screen opens the merchant's QR payment links
     * (a merchant gets its static QR link when it is made); a link opens its details with the QR
     * tile and the merchant.
     */
    @Test
    fun opensAPaymentLinksDetailsFromReceivePayments() {
        val activity = AppStart.signIn()
        val source = GlobalContext.get().get<PeltariaDataSource>()
        runBlocking {
            GlobalContext.get().get<ServicesInteractor>().getServices()
            @Suppress("UNCHECKED_CAST")
            val code = (source.getMcc() as Result.Success<List<Group2>>).data.first().codes!!.first()
            @Suppress("UNCHECKED_CAST")
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            source.createMerchant(CreateMerchantData(address.id, null, code.code, "Flowers", "Bouquets", false))
        }
        val merchant = BackendStub.store().peltariaMerchants.values.single { it["name"] == "Flowers" }
        val stored = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == merchant["id"] }

        AppStart.openService(activity, Service.Type.PELTARIA)
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))

        // Receive payments: the merchant's links.
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (rows.adapter as ItemListAdapter).items.orEmpty().any { it is MainReceivePayments } }
        val receiveRow = (rows.adapter as ItemListAdapter).items!!.indexOfFirst { it is MainReceivePayments }
        rows.scrollToPosition(receiveRow)
        Screens.idle(300)
        rows.findViewHolderForAdapterPosition(receiveRow)!!.itemView.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAcceptingFragment))
        val links = AppStart.screen(activity).findViewById<RecyclerView>(2131363533)
        val shown = { (links.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty() }
        AppStart.until { shown().any { (it as Link).id == stored["id"] } }
        val row = shown().indexOfFirst { (it as Link).id == stored["id"] }
        links.scrollToPosition(row)
        AppStart.until { links.findViewHolderForAdapterPosition(row) != null }
        Screens.save(activity, "acquiring-links")
        links.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        // The link's details: its QR tile with the merchant.
        assertTrue(AppStart.waitFor(activity, R.id.peltariaLinkDetailFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is LinkDetailFragment && it.isResumed } }
        val detail = host.fragments.filterIsInstance<LinkDetailFragment>().single()
        assertEquals(stored["id"], detail.args.link.id)
        assertEquals(stored["qr_link"], detail.args.link.qrLink)
        val tile = detail.requireView().findViewById<PeltariaLinkItemView>(R.id.linkItem)
        AppStart.until { tile.binding.merchantItem.visibility == View.VISIBLE }
        Screens.save(activity, "acquiring-link-detail")
        assertTrue(activity.getString(R.string.peltaria_qr_external_code) in Screens.texts(activity))
    }

    /**
     * A client whose acceptance is not active yet: the acquiring service opens its activation
     * screen; the button activates acceptance in the stand-in and the acquiring main screen opens.
     */
    @Test
    fun activatesPaymentAcceptance() {
        BackendStub.start(0) // a fresh stand-in: the other journeys here leave this client accepting payments
        val activity = AppStart.signIn()
        AppStart.openService(activity, Service.Type.PELTARIA)

        assertTrue("at ${AppStart.nav(activity).currentDestination}", AppStart.waitFor(activity, R.id.incoming_payment_activation_flow))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is ActivationFragment && it.isResumed } }
        val button = host.fragments.filterIsInstance<ActivationFragment>().single().requireView()
            .findViewById<PrimaryButton>(2131361971)
        AppStart.until { button.isShown }
        Screens.save(activity, "acquiring-activation")
        button.performClick()
        button.binding.loader.cancelAnimation()

        // The main screen opens after the stand-in's answer: wait in wall time, not in looper turns.
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.peltariaMainFragment }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        val client = BackendStub.store().peltariaActivated.single()
        val service = BackendStub.store().services.single { it["type"] == "peltaria" }
        assertEquals(true, (service["service_data"] as Map<*, *>)["active"])
        assertTrue(client.isNotEmpty())
        Screens.save(activity, "acquiring-activated")
    }

    /**
     * An activated client with no merchants yet: the acquiring main screen shows its rows
     * (receive payments, merchants, employees and the stand-in's support/how-to/FAQ links).
     */
    @Test
    fun mainScreenShowsItsRowsWithNoMerchants() {
        BackendStub.start(0) // a fresh stand-in: no merchants
        val activity = AppStart.signIn()
        // Acceptance activated through the app's own acquiring client, as the activation button does.
        runBlocking {
            assertTrue(GlobalContext.get().get<PeltariaDataSource>().getProfile() is Result.Success)
            GlobalContext.get().get<ServicesInteractor>().getServices()
        }
        AppStart.openService(activity, Service.Type.PELTARIA)

        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        val titles = listOf(R.string.peltaria_main_receive_payments_title, R.string.peltaria_main_merchants_title,
            R.string.peltaria_main_employees_title, R.string.peltaria_main_faq_title).map { activity.getString(it) }
        AppStart.until { Screens.texts(activity).let { shown -> titles.all { it in shown } } }
        Screens.save(activity, "acquiring-main-no-merchants")
        assertTrue(BackendStub.store().peltariaMerchants.isEmpty())
    }

    /** The client's merchant through the app's acquiring client, as the new merchant's form makes it. */
    @Suppress("UNCHECKED_CAST")
    private fun merchant(name: String): Map<String, Any?> {
        val source = GlobalContext.get().get<PeltariaDataSource>()
        runBlocking {
            GlobalContext.get().get<ServicesInteractor>().getServices()
            val code = (source.getMcc() as Result.Success<List<Group2>>).data.first().codes!!.first()
            val address = (source.getPaymentHistory("Moscow, Tverskaya", 3) as Result.Success<List<Address>>).data.first()
            source.createMerchant(CreateMerchantData(address.id, null, code.code, name, "Goods", false))
        }
        return BackendStub.store().peltariaMerchants.values.single { it["name"] == name }
    }

    /** A row of the acquiring main screen, picked by its item, clicked. */
    private fun clickMainRow(activity: android.app.Activity, row: (Any) -> Boolean) {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (rows.adapter as ItemListAdapter).items.orEmpty().any(row) }
        val index = (rows.adapter as ItemListAdapter).items!!.indexOfFirst(row)
        rows.scrollToPosition(index)
        Screens.idle(300)
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** From the merchants list (shown), the merchant's row: its screen and its stop/reopen button. */
    @Suppress("UNCHECKED_CAST")
    private fun openMerchant(activity: android.app.Activity, id: Any?): com.qualeto.core.ui.widget.IconButton {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantsFragment))
        val merchants = AppStart.screen(activity).findViewById<RecyclerView>(R.id.list)
        val shown = { (merchants.adapter as AsyncListDifferDelegationAdapter<Merchant>).items.orEmpty() }
        AppStart.until { shown().any { it.id == id } }
        val row = shown().indexOfFirst { it.id == id }
        AppStart.until { merchants.findViewHolderForAdapterPosition(row) != null }
        merchants.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))
        return AppStart.screen(activity).findViewById(R.id.button)
    }

    /**
     * Suspend and resume acceptance: the merchant's screen (acquiring main screen, its merchants)
     * stops payments through the suspend screen; opened again, the stopped merchant's button
     * reopens them.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun suspendsAndResumesAcceptance() {
        val activity = AppStart.signIn()
        val made = merchant("Kiosk")

        // An active merchant: stop, then the suspend screen's confirmation.
        var button = activeMerchant(activity, made["id"])
        Screens.save(activity, "acquiring-merchant-active")
        button.performClick()
        confirmSuspend(activity, "acquiring-suspend")
        AppStart.until { BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"] == "stopped" }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))

        // Back at the merchants, the merchant opened again: stopped, its button reopens acceptance.
        AppStart.nav(activity).popBackStack()
        button = openMerchant(activity, made["id"])
        AppStart.until { button.isEnabled && button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_reopen) }
        Screens.save(activity, "acquiring-merchant-stopped")
        button.performClick()
        AppStart.until { button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_stop) }
        assertEquals("active", BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"])
        Screens.save(activity, "acquiring-merchant-resumed")
    }

    /** The acquiring tile, its merchants row and the merchant's screen, up to its stop button. */
    private fun activeMerchant(activity: android.app.Activity, id: Any?): com.qualeto.core.ui.widget.IconButton {
        AppStart.openService(activity, Service.Type.PELTARIA)
        clickMainRow(activity) { it is PeltariaMainMerchants }
        val button = openMerchant(activity, id)
        AppStart.until { button.isEnabled && button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_stop) }
        return button
    }

    /** The suspend screen's confirmation, once its button shows. */
    private fun confirmSuspend(activity: android.app.Activity, shot: String?) {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaSuspendPaymentsFragment))
        val confirm = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button)
        AppStart.until { confirm.isShown }
        shot?.let { Screens.save(activity, it) }
        confirm.performClick()
        confirm.binding.loader.cancelAnimation()
    }

    /**
     * Payments and revenue: a payer pays the merchant's QR (the stand-in records the payment);
     * the services tab's acquiring tile shows the day's revenue and the receive-payments row's
     * QR list shows the paid amount.
     */
    @Test
    fun showsPaymentsAndRevenue() {
        val activity = AppStart.signIn()
        val made = merchant("Bakery shop")
        val link = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == made["id"] }
        standin.backend.AcquiringEndpoints.pay(BackendStub.store(), link["id"] as String, 250.0)
        // The services tab loads the client's services again with the revenue.
        runBlocking { GlobalContext.get().get<ServicesInteractor>().getServices() }

        val tile = AppStart.serviceTile(activity, Service.Type.PELTARIA)
        AppStart.until { AppStart.all(tile).filterIsInstance<android.widget.TextView>().any { "250" in it.text.toString() && it.isShown && it.height > 0 } }
        (tile.parent as RecyclerView).scrollBy(0, tile.height)
        Screens.idle(500)
        Screens.save(activity, "acquiring-revenue")
        tile.performClick()

        clickMainRow(activity) { it is MainReceivePayments }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAcceptingFragment))
        val links = AppStart.screen(activity).findViewById<RecyclerView>(2131363533)
        val shown = { (links.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty() }
        AppStart.until { shown().any { (it as Link).id == link["id"] } }
        val row = shown().indexOfFirst { (it as Link).id == link["id"] }
        assertEquals(com.qualeto.android.domain.entity.services.peltaria.AgentQrStatus.PAYED, (shown()[row] as Link).status)
        AppStart.until { links.findViewHolderForAdapterPosition(row) != null }
        AppStart.until { AppStart.all(links.findViewHolderForAdapterPosition(row)!!.itemView)
            .filterIsInstance<android.widget.TextView>().any { "250" in it.text.toString() } }
        Screens.save(activity, "acquiring-payments")
    }

    /**
     * Rule: a merchant the bank has put under review (after its screen loaded) can't be stopped:
     * the suspend screen shows the action-unavailable dialog and the merchant keeps its status.
     */
    @Test
    fun suspendingAMerchantUnderReviewIsRefused() {
        val activity = AppStart.signIn()
        val made = merchant("Stall")
        val button = activeMerchant(activity, made["id"])
        BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"] = "under_review"

        button.performClick()
        confirmSuspend(activity, null)

        val title = activity.getString(R.string.errors_action_is_unavailable_title)
        AppStart.until {
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            dialog != null && dialog.isShowing && AppStart.all(dialog.window!!.decorView)
                .filterIsInstance<android.widget.TextView>().any { it.text.toString() == title }
        }
        Screens.save(activity, "acquiring-suspend-unavailable")
        assertEquals("under_review", BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"])
    }

    /**
     * Cashier employees: the main screen's employees row opens the list; its button the adding form
     * (the phone as the phone book hands it back, the client's one merchant checked); the status
     * screen, then the list shows the cashier; its screen's remove link and the deleting screen's
     * button remove it in the stand-in and go back to the main screen.
     */
    @Test
    fun addsViewsAndRemovesACashier() {
        val (activity, form) = addingForm("Canteen", "Olga", "79005550101")
        Screens.idle(300)
        form.requireView().findViewById<android.widget.EditText>(R.id.amountInput).setText("Cashier")
        val submit = form.requireView().findViewById<PrimaryButton>(R.id.submitButton)
        AppStart.until { submit.isEnabled && form.presenter.selectedMerchants.values.any { it } }
        Screens.save(activity, "acquiring-employee-form")
        submit.performClick()
        submit.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeAddingStatusFragment))
        val made = BackendStub.store().peltariaEmployees.values.single { it["phone"] == "79005550101" }
        assertEquals("Olga", made["name"])
        AppStart.until { activity.getString(R.string.adding_employee_status_success) in Screens.texts(activity) }
        Screens.save(activity, "acquiring-employee-added")

        // Back at the list: the cashier's row opens the cashier; remove, then confirm.
        AppStart.nav(activity).navigateUp()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        AppStart.until { "Olga" in Screens.texts(activity) }
        Screens.save(activity, "acquiring-employees")
        (AppStart.all(AppStart.screen(activity)).filterIsInstance<com.qualeto.core.ui.widget.item.ItemLogo>().single().getChildAt(0)).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeFragment))
        val remove = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.TextButton>(R.id.linkButton)
        AppStart.until { remove.isShown }
        Screens.save(activity, "acquiring-employee")
        remove.performClick()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaDeletingEmployeeFragment))
        val confirm = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.primaryButton)
        AppStart.until { confirm.isShown }
        Screens.save(activity, "acquiring-employee-remove")
        confirm.performClick()
        confirm.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        AppStart.until { BackendStub.store().peltariaEmployees.isEmpty() }
        Screens.save(activity, "acquiring-employee-removed")
    }

    /** Rule: the client can't be their own cashier; the stand-in refuses and the form opens the "can't employ yourself" screen. */
    @Test
    fun addingYourselfAsACashierIsRefused() {
        val (activity, form) = addingForm("Bistro", "Me", "79001234567")
        val submit = form.requireView().findViewById<PrimaryButton>(R.id.submitButton)
        AppStart.until { submit.isEnabled }
        submit.performClick()
        submit.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaCantEmployYourselfFragment))
        Screens.save(activity, "acquiring-employee-yourself")
        assertTrue(BackendStub.store().peltariaEmployees.values.none { it["phone"] == "79001234567" })
    }

    /**
     * From the start, [merchantName]'s acquiring: the main screen's employees row, the list's add
     * button, then the adding form with the phone as the phone book hands it back.
     */
    private fun addingForm(merchantName: String, name: String, phone: String): Pair<MainActivity, AddingEmployeeFragment> {
        val activity = AppStart.signIn()
        merchant(merchantName)
        AppStart.openService(activity, Service.Type.PELTARIA)
        clickMainRow(activity) { it is app.model3.PeltariaMainEmployees }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        val add = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.SecondaryButton>(R.id.secondary_button)
        AppStart.until { add.isShown }
        Screens.save(activity, "acquiring-employees-$merchantName")
        add.performClick()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddingEmployeeFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is AddingEmployeeFragment && it.isResumed } }
        val form = host.fragments.filterIsInstance<AddingEmployeeFragment>().single()
        form.parentFragmentManager.setFragmentResult("PHONEBOOK_DATA", bundleOf("name" to name, "phone" to phone))
        return activity to form
    }
}
