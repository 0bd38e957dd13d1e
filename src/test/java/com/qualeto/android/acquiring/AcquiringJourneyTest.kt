package com.qualeto.android.acquiring

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.model3.PeltariaMainMerchants
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.DeviceContacts
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.payments.link.LinkDetailFragment
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub
import com.qualeto.android.acquiring.Merchants.activate
import com.qualeto.android.acquiring.Merchants.clickMainRow
import com.qualeto.android.acquiring.Merchants.firstMerchant
import com.qualeto.android.acquiring.Merchants.makeMerchant
import com.qualeto.android.acquiring.Merchants.newMerchantForm

/**
 * Area 21 from the program's start: a client not accepting payments yet opens the acquiring service
 * from the services tab, activates acceptance with the activation button, and makes each merchant
 * with the new merchant's form (its MCC and address pickers); the new merchant's screen opens.
 */
class AcquiringJourneyTest : AppJourney() {
    /**
     * A client who already accepts payments (one merchant, made with the form) adds a merchant: the
     * acquiring main screen, its merchants, the list's button; on the form the category comes from the MCC picker and the
     * address from the address picker (typed, then a suggestion); it takes payments online, its site typed in the
     * field the worded checkbox shows, and the stand-in keeps the site. The new merchant's screen opens;
     * its payments row lists the QR link the merchant got, whose details show it.
     */
    @Test
    fun addsAMerchantWithThePickersAndOpensItsNewQr() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here too
        val activity = AppStart.signIn()
        firstMerchant(activity, "Cafe", "acquiring-first")
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        val made = makeMerchant(activity, newMerchantForm(activity), "Bakery", "acquiring", site = "bakery.example.com")
        assertEquals(true, made["online"])
        assertEquals("bakery.example.com", made["link"])
        AppStart.until { "Bakery" in Screens.texts(activity) }
        Screens.save(activity, "acquiring-new-merchant-made")

        // Its payments: the QR link it got, and the link's details.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        val qr = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == made["id"] }
        Screens.tap(AppStart.all(AppStart.screen(activity).findViewById<View>(R.id.second_list)).first { it.hasOnClickListeners() })
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAcceptingFragment))
        val links = AppStart.screen(activity).findViewById<RecyclerView>(2131363533)
        val shown = { (links.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty() }
        AppStart.until { shown().any { (it as Link).id == qr["id"] } }
        val row = shown().indexOfFirst { (it as Link).id == qr["id"] }
        Screens.tap(Screens.row(links, row))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaLinkDetailFragment))
        AppStart.until { host.fragments.any { it is LinkDetailFragment && it.isResumed } }
        val detail = host.fragments.filterIsInstance<LinkDetailFragment>().single()
        assertEquals(qr["qr_link"], detail.args.link.qrLink)
        AppStart.until { activity.getString(R.string.peltaria_qr_external_code) in Screens.texts(activity) }
        Screens.save(activity, "acquiring-new-merchant-qr")
    }

    /** Rule: the MCC picker's search keeps the groups matching by title, code or code name, with their matching codes. */
    @Test
    fun mccSearchKeepsTheMatchingGroupsAndCodes() {
        BackendStub.start(0) // a fresh stand-in: the form is the first merchant's
        val activity = AppStart.signIn()
        AppStart.openService(activity, Service.Type.PELTARIA)
        activate(activity, null)
        Screens.tap(newMerchantForm(activity).findViewById(R.id.scrollFormMcc))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMccSelectionFragment))
        val picker = AppStart.screen(activity)
        val groups = picker.findViewById<RecyclerView>(R.id.qrv)
        AppStart.until { (groups.adapter as app.ui.adapter.ItemListAdapter).items.orEmpty().size > 1 }
        // The search field's own hint (its getHint answers its layout's, which has none).
        val search = picker.findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.toolbar).editSearch!!
        assertEquals(activity.getString(R.string.peltaria_mcc_search_hint), android.widget.TextView::class.java.getDeclaredField("mHint").apply { isAccessible = true }.get(search).toString())
        Screens.save(activity, "acquiring-mcc-picker")
        Merchants.type(activity, "fast")
        AppStart.until { (groups.adapter as app.ui.adapter.ItemListAdapter).items.orEmpty().size == 1 }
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
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val merchant = firstMerchant(activity, "Flowers")
        val stored = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == merchant["id"] }
        AppStart.backTo(activity, R.id.peltariaMainFragment)

        // Receive payments: the merchant's links.
        val rows = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (rows.adapter as ItemListAdapter).items.orEmpty().any { it is MainReceivePayments } }
        val receiveRow = (rows.adapter as ItemListAdapter).items!!.indexOfFirst { it is MainReceivePayments }
        Screens.tap(Screens.row(rows, receiveRow))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaAcceptingFragment))
        val links = AppStart.screen(activity).findViewById<RecyclerView>(2131363533)
        val shown = { (links.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty() }
        AppStart.until { shown().any { (it as Link).id == stored["id"] } }
        val row = shown().indexOfFirst { (it as Link).id == stored["id"] }
        val linkRow = Screens.row(links, row)
        Screens.save(activity, "acquiring-links")
        // The screen keeps its toolbar (the budget wizard's treasury page hides it), and its account field reads "Account number".
        assertTrue(AppStart.screen(activity).findViewById<View>(2131364081).isShown)
        assertEquals(activity.getString(R.string.account_number), AppStart.screen(activity).findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.accountInputLayout).hint.toString())
        Screens.tap(linkRow)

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

        activate(activity, "acquiring-activation")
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
        AppStart.openService(activity, Service.Type.PELTARIA)
        activate(activity, null)
        val titles = listOf(R.string.peltaria_main_receive_payments_title, R.string.peltaria_main_merchants_title,
            R.string.peltaria_main_employees_title, R.string.peltaria_main_faq_title).map { activity.getString(it) }
        AppStart.until { Screens.texts(activity).let { shown -> titles.all { it in shown } } }
        Screens.save(activity, "acquiring-main-no-merchants")
        assertTrue(BackendStub.store().peltariaMerchants.isEmpty())
    }

    /** From the merchants list (shown), the merchant's row: its screen and its stop/reopen button. */
    @Suppress("UNCHECKED_CAST")
    private fun openMerchant(activity: android.app.Activity, id: Any?): com.qualeto.core.ui.widget.IconButton {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantsFragment))
        val merchants = AppStart.screen(activity).findViewById<RecyclerView>(R.id.list)
        val shown = { (merchants.adapter as AsyncListDifferDelegationAdapter<Merchant>).items.orEmpty() }
        AppStart.until { shown().any { it.id == id } }
        val row = shown().indexOfFirst { it.id == id }
        Screens.tap(Screens.row(merchants, row))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))
        return AppStart.screen(activity).findViewById(R.id.button)
    }

    /**
     * Suspend and resume acceptance: the new merchant's screen stops payments through the suspend
     * screen; back on it, the stopped merchant's button reopens them; opened again from the
     * merchants, it is active.
     */
    @Test
    fun suspendsAndResumesAcceptance() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val made = firstMerchant(activity, "Kiosk")

        // An active merchant: stop, then the suspend screen's confirmation.
        var button = merchantButton(activity, R.string.peltaria_merchant_stop)
        Screens.save(activity, "acquiring-merchant-active")
        // The button stands in the page, below the toolbar.
        val toolbar = AppStart.screen(activity).findViewById<View>(R.id.toolbar)
        val at = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        assertTrue("button at ${at(button)}, toolbar ${at(toolbar)}+${toolbar.height}", at(button) >= at(toolbar) + toolbar.height)
        // No blank tappable band: each row shown on the page has words (the account row, given none, stays gone).
        val rows = AppStart.all(AppStart.screen(activity)).filter { it is com.qualeto.core.ui.widget.item.ItemList && it.isShown }
        assertTrue(rows.isNotEmpty() && rows.all { r -> AppStart.all(r).any { it is android.widget.TextView && it.isShown && it.text.isNotBlank() } })
        Screens.tap(button)
        confirmSuspend(activity, "acquiring-suspend")
        AppStart.until { BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"] == "stopped" }

        // Back on the merchant's screen: stopped, its button reopens acceptance.
        assertTrue(AppStart.waitFor(activity, R.id.peltariaMerchantFragment))
        button = merchantButton(activity, R.string.peltaria_merchant_reopen)
        Screens.save(activity, "acquiring-merchant-stopped")
        Screens.tap(button)
        AppStart.until { button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_stop) }
        assertEquals("active", BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"])
        Screens.save(activity, "acquiring-merchant-resumed")

        // The merchants list opens it active.
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        clickMainRow(activity) { it is PeltariaMainMerchants }
        button = openMerchant(activity, made["id"])
        AppStart.until { button.isEnabled && button.getTitle().toString() == activity.getString(R.string.peltaria_merchant_stop) }
    }

    /** The merchant's screen (shown): its stop/reopen button, once enabled with [title]. */
    private fun merchantButton(activity: android.app.Activity, title: Int): com.qualeto.core.ui.widget.IconButton {
        val button = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.IconButton>(R.id.button)
        AppStart.until { button.isShown && button.isEnabled && button.getTitle().toString() == activity.getString(title) }
        return button
    }

    /** The suspend screen's confirmation, once its button shows. */
    private fun confirmSuspend(activity: android.app.Activity, shot: String?) {
        assertTrue(AppStart.waitFor(activity, R.id.peltariaSuspendPaymentsFragment))
        val confirm = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button)
        AppStart.until { confirm.isShown }
        val cancel = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.TextButton>(R.id.textButton)
        assertTrue(cancel.isShown && cancel.binding.text.text.toString() == activity.getString(R.string.cancel))
        // The page is titled with what it does.
        val toolbar = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.HiceToolbar>(R.id.toolbar)
        assertTrue(AppStart.all(toolbar).any { it is android.widget.TextView && it.isShown && it.text.toString() == activity.getString(R.string.peltaria_merchant_stop) })
        shot?.let { Screens.save(activity, it) }
        Screens.tap(confirm)
        confirm.binding.loader.cancelAnimation()
    }

    /**
     * Payments and revenue: a payer pays the merchant's QR (the stand-in records the payment);
     * the services tab's list pulled to refresh shows the day's revenue on the acquiring tile and the receive-payments
     * row's QR list shows the paid amount.
     */
    @Test
    fun showsPaymentsAndRevenue() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val made = firstMerchant(activity, "Bakery shop")
        val link = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == made["id"] }
        standin.backend.AcquiringEndpoints.pay(BackendStub.store(), link["id"] as String, 250.0)

        // Back on the services tab (it keeps the list it has), its list pulled to refresh loads the client's
        // services again: the tile shows the revenue.
        AppStart.backTo(activity, R.id.id_7f0a069a)
        val tile = { AppStart.serviceTile(activity, Service.Type.PELTARIA, tab = false) }
        AppStart.serviceTile(activity, Service.Type.PELTARIA, tab = false)
        assertTrue(AppStart.all(tile()).filterIsInstance<android.widget.TextView>().none { "250" in it.text.toString() })
        val services = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        Screens.pull(activity, AppStart.all(services).filterIsInstance<RefreshHeaderView>().single().parent as View)
        // The list now holds the bank's figures; its diff compares the tiles' titles, descriptions, roles and
        // states only, so the tile is drawn anew when the tab is opened again (another tab and back).
        val tabs = AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        Screens.tap(tabs.findViewById(R.id.menuDashboard))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        Screens.idle(1000)
        Screens.tap(tabs.findViewById(R.id.nav_services))
        Screens.idle(1000)
        AppStart.until { AppStart.all(tile()).filterIsInstance<android.widget.TextView>().any { "250" in it.text.toString() && it.isShown && it.height > 0 } }
        (tile().parent as RecyclerView).scrollBy(0, tile().height)
        Screens.idle(500)
        Screens.save(activity, "acquiring-revenue")
        Screens.tap(tile())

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

        // A second merchant paid: the acquiring main screen pulled to refresh loads the service again, and back
        // on the services tab the tile shows both payments.
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        val second = makeMerchant(activity, newMerchantForm(activity), "Coffee stall")
        val link2 = BackendStub.store().peltariaLinks.values.single { it["merchant_id"] == second["id"] }
        standin.backend.AcquiringEndpoints.pay(BackendStub.store(), link2["id"] as String, 100.0)
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        Screens.pull(activity, AppStart.screen(activity).findViewById<RecyclerView>(R.id.recycler).parent as View)
        AppStart.backTo(activity, R.id.id_7f0a069a)
        AppStart.until { AppStart.all(tile()).filterIsInstance<android.widget.TextView>().any { "350" in it.text.toString() && it.isShown } }
    }

    /**
     * Rule: a merchant the bank has put under review (after its screen loaded) can't be stopped:
     * the suspend screen shows the action-unavailable dialog and the merchant keeps its status.
     */
    @Test
    fun suspendingAMerchantUnderReviewIsRefused() {
        BackendStub.start(0) // a fresh stand-in: the client's first merchant is made here
        val activity = AppStart.signIn()
        val made = firstMerchant(activity, "Stall")
        val button = merchantButton(activity, R.string.peltaria_merchant_stop)
        BackendStub.store().peltariaMerchants.getValue(made["id"] as String)["status"] = "under_review"

        Screens.tap(button)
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
     * (the phone picked in the phone book, typed there as "8 (925) 111-00-99", kept as the +7 number;
     * the name and position typed; the client's one merchant checked); the status
     * screen, then the list shows the cashier; its screen's remove link and the deleting screen's
     * button remove it in the stand-in and go back to the main screen.
     */
    @Test
    fun addsViewsAndRemovesACashier() {
        val (activity, form) = addingForm("Canteen", "Olga", "8 (925) 111-00-99")
        Screens.idle(300)
        Screens.type(form.requireView().findViewById<android.widget.EditText>(R.id.amountInput), "Cashier")
        val submit = form.requireView().findViewById<PrimaryButton>(R.id.submitButton)
        // The client's one merchant is listed checked.
        val merchants = form.requireView().findViewById<View>(R.id.list)
        AppStart.until { submit.isEnabled && AppStart.all(merchants).filterIsInstance<com.qualeto.core.ui.widget.item.ItemSelectorView>()
            .any { it.isShown && it.isChecked } }
        Screens.save(activity, "acquiring-employee-form")
        Screens.tap(submit)
        submit.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeAddingStatusFragment))
        val made = BackendStub.store().peltariaEmployees.values.single()
        assertEquals("79251110099", made["phone"])
        assertEquals("Olga", made["name"])
        AppStart.until { activity.getString(R.string.adding_employee_status_success) in Screens.texts(activity) }
        Screens.save(activity, "acquiring-employee-added")

        // Back at the list: the cashier's row opens the cashier; remove, then confirm.
        AppStart.nav(activity).navigateUp()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        AppStart.until { "Olga" in Screens.texts(activity) }
        Screens.save(activity, "acquiring-employees")
        Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<com.qualeto.core.ui.widget.item.ItemLogo>().single().getChildAt(0))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeFragment))
        val remove = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.TextButton>(R.id.linkButton)
        AppStart.until { remove.isShown }
        Screens.save(activity, "acquiring-employee")
        Screens.tap(remove)
        assertTrue(AppStart.waitFor(activity, R.id.peltariaDeletingEmployeeFragment))
        val confirm = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.primaryButton)
        AppStart.until { confirm.isShown }
        Screens.save(activity, "acquiring-employee-remove")
        Screens.tap(confirm)
        confirm.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaMainFragment))
        AppStart.until { BackendStub.store().peltariaEmployees.isEmpty() }
        Screens.save(activity, "acquiring-employee-removed")
    }

    /** Rule: on a cashier's screen a merchant checked alone turns Save on, and Save gives the cashier that merchant too. */
    @Test
    fun aCashiersMerchantCheckedAloneIsSaved() {
        val (activity, form) = addingForm("Diner", "Olga", "8 (925) 111-00-99")
        val submit = form.requireView().findViewById<PrimaryButton>(R.id.submitButton)
        AppStart.until { submit.isEnabled }
        Screens.tap(submit)
        submit.binding.loader.cancelAnimation()
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeAddingStatusFragment))
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        val second = makeMerchant(activity, newMerchantForm(activity), "Kiosk")
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        clickMainRow(activity) { it is app.model3.PeltariaMainEmployees }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        AppStart.until { "Olga" in Screens.texts(activity) }
        Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<com.qualeto.core.ui.widget.item.ItemLogo>().single().getChildAt(0))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeeFragment))
        val save = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.primaryButton)
        AppStart.until { "Kiosk" in Screens.texts(activity) }
        assertEquals(false, save.isEnabled)
        Screens.tap(activity, "Kiosk")
        assertEquals(true, save.isEnabled)
        AppStart.screen(activity).jumpDrawablesToCurrentState() // the checkbox's check animation, which no render thread runs here
        Screens.save(activity, "acquiring-employee-merchant-checked")
        Screens.tap(save)
        save.binding.loader.cancelAnimation()
        AppStart.until { (BackendStub.store().peltariaEmployees.values.single()["merchant_ids"] as List<*>).contains(second["id"]) }
    }

    /** Rule: the client can't be their own cashier; the stand-in refuses and the form opens the "can't employ yourself" screen. */
    @Test
    fun addingYourselfAsACashierIsRefused() {
        val (activity, form) = addingForm("Bistro", "Me", "+7 900 123-45-67")
        val submit = form.requireView().findViewById<PrimaryButton>(R.id.submitButton)
        AppStart.until { submit.isEnabled }
        Screens.tap(submit)
        submit.binding.loader.cancelAnimation()

        assertTrue(AppStart.waitFor(activity, R.id.peltariaCantEmployYourselfFragment))
        Screens.save(activity, "acquiring-employee-yourself")
        assertTrue(BackendStub.store().peltariaEmployees.values.none { it["phone"] == "79001234567" })
    }

    /**
     * From the start, a client with its first merchant [merchantName] (made on a fresh stand-in): the
     * main screen's employees row, the list's add button, the adding form; its phone field opens the
     * phone book, whose contact [name] with [phone] is picked; the name is typed.
     */
    private fun addingForm(merchantName: String, name: String, phone: String): Pair<MainActivity, AddingEmployeeFragment> {
        BackendStub.start(0)
        DeviceContacts.install(name to phone)
        val activity = AppStart.signIn()
        firstMerchant(activity, merchantName)
        AppStart.backTo(activity, R.id.peltariaMainFragment)
        clickMainRow(activity) { it is app.model3.PeltariaMainEmployees }
        assertTrue(AppStart.waitFor(activity, R.id.peltariaEmployeesFragment))
        val add = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.SecondaryButton>(R.id.secondary_button)
        AppStart.until { add.isShown }
        Screens.save(activity, "acquiring-employees-$merchantName")
        Screens.tap(add)

        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddingEmployeeFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager
        AppStart.until { host.fragments.any { it is AddingEmployeeFragment && it.isResumed } }
        var form = host.fragments.filterIsInstance<AddingEmployeeFragment>().single()
        Screens.tap(form.requireView().findViewById(R.id.notesInput))
        assertTrue(AppStart.waitFor(activity, R.id.peltariaPhonebookFragment))
        AppStart.until { name in Screens.texts(activity) }
        Screens.tap(activity, name)

        assertTrue(AppStart.waitFor(activity, R.id.peltariaAddingEmployeeFragment))
        AppStart.until { host.fragments.any { it is AddingEmployeeFragment && it.isResumed } }
        form = host.fragments.filterIsInstance<AddingEmployeeFragment>().single()
        Screens.type(form.requireView().findViewById<android.widget.EditText>(R.id.nameInput), name)
        return activity to form
    }
}
