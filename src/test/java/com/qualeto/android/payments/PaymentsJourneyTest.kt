package com.qualeto.android.payments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.HiceToolbar
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.bank.BankFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment
import binding.CounterPartyFormBinding
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.qualeto.core.ui.widget.PrimaryButton
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import app.invoicing.InvoiceStateProvider
import org.koin.core.context.GlobalContext

/**
 * Area 12 from the program's start: the demo client signs in, opens the payments tab and its
 * "Requisites" form and pays a company it never paid: INN and KPP typed, the name taken in the
 * recipient search, the bank found by its BIC in the bank search, the account, sum and purpose, the
 * SMS code; the company is then among the recent recipients and found in the recipient search; then the
 * tab's "Between accounts" form moves money from the main account to the reserve account, and a
 * second transfer goes from the tab's list of all payments, and a 1C file from that list is made
 * into payments.
 */
class PaymentsJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }

        /** A company the client never paid and the bank does not know; its account at Northern Savings Bank. */
        const val NEW_NAME = "LLC Blue Lake"
        const val NEW_INN = "7704111222"
        const val NEW_KPP = "770401001"
        const val NEW_BIC = "044525225"
        const val NEW_ACCOUNT = "40702810100000007777"
    }

    private fun shown(activity: MainActivity): Fragment? = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment

    private fun tap(activity: MainActivity, text: String) =
        Screens.tap(AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == text })

    private fun hasRecipient(v: View) = AppStart.all(v).any { it is TextView && it.text.toString() == NEW_NAME }

    /** The form's send button; it acts when its loader animation ends, which Lottie holds in this hidden window. */
    private fun send(form: ByRequisitesFragment) {
        val button = form.binding!!.primaryButton
        Screens.tap(button)
        button.binding.loader.cancelAnimation()
        Screens.idle(3000)
    }

    /** The all-payments list's row titled [title]. */
    private fun item(activity: MainActivity, title: Int) = AppStart.all(activity.window.decorView).filterIsInstance<ItemList>()
        .first { activity.getString(title) in AppStart.all(it).filterIsInstance<TextView>().map { t -> t.text.toString() } }

    /** The form's Next: the step's tab row moves on to page [to]. */
    private fun next(form: ByRequisitesFragment, to: Int) {
        val tabs = form.binding!!.tabProgress
        Screens.idle(1000)
        AppStart.until { tabs.btnNext.isShown && tabs.btnNext.isEnabled }
        Screens.tap(tabs.btnNext)
        AppStart.until { tabs.position == to }
        Screens.idle(2000)
    }

    /** The system back, as a user presses it, [times] times: the tabs then show [to]. */
    private fun back(activity: MainActivity, to: Int, times: Int = 1) {
        repeat(times) {
            activity.onBackPressedDispatcher.onBackPressed()
            Screens.idle(1000)
        }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == to }
        Screens.idle(1000)
    }

    /** A search screen's next button (its button bar's or its own), once the typed text is taken. */
    private fun searchNext(activity: MainActivity) {
        val screen = shown(activity)!!.requireView()
        AppStart.until {
            AppStart.all(screen).any { (it is com.qualeto.core.ui.widget.SecondaryButton || it.id == R.id.btn_second) && it.isShown && it.isEnabled && it.hasOnClickListeners() }
        }
        Screens.tap(AppStart.all(screen).first { (it is com.qualeto.core.ui.widget.SecondaryButton || it.id == R.id.btn_second) && it.isShown && it.isEnabled && it.hasOnClickListeners() })
    }

    /** The first row of the list the search screen shows. */
    private fun firstFound(activity: MainActivity): View {
        lateinit var row: View
        AppStart.until {
            val search = shown(activity) as? app.search.ui.BindingSearchFragment
            val list = search?.view?.let { AppStart.all(it).filterIsInstance<RecyclerView>().firstOrNull() }
            list?.findViewHolderForAdapterPosition(0)?.itemView?.also { row = it } != null
        }
        return row
    }

    /** Signs in and checks LLC Northwind from all payments' company check, picked by name in its search. */
    private fun checkNorthwind(): MainActivity {
        val activity = AppStart.signIn()
        AppStart.openAllPayments(activity)
        Screens.tap(item(activity, R.string.all_payments_find_company))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.checkCounterpartyFragment }
        Screens.idle(2000)
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a032b))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.searchCounterPartyFragment }
        Screens.idle(1500)
        Screens.type(AppStart.all(activity.window.decorView).filterIsInstance<HiceToolbar>().first().editSearch!!, "Northwind")
        Screens.idle(3000)
        Screens.tap(Screens.row(AppStart.all(activity.window.decorView).filterIsInstance<RecyclerView>().first(), 0))
        AppStart.until { activity.getString(R.string.tx_checkparty_status_trust) in Screens.texts(activity) }
        return activity
    }

    /**
     * A company checked from the list of all payments is invoiced: picked in the check's search, its
     * result's Next opens the invoice form with the company as payer, and the invoice saved with one
     * product is the bank's for the company's INN.
     */
    @Test
    fun invoiceTheCheckedCompany() {
        val activity = checkNorthwind()
        // The bar's Next reads as a button: its words centred in it, at least 48dp high.
        val next = activity.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.id_7f0a0170).binding.secondButton
        val density = activity.resources.displayMetrics.density
        assertTrue(Math.abs(next.totalPaddingLeft + (next.layout.getLineLeft(0) + next.layout.getLineRight(0)) / 2 - next.width / 2f) <= density)
        assertTrue("${next.height}", next.height >= 48 * density)
        Screens.tap(next)
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        AppStart.until { "LLC Northwind" in Screens.texts(activity) }
        Screens.save(activity, "payments-counterparty-invoice")
        // Back, the toolbar's and then the system's, returns to the check's result (not to an invoice list never
        // opened), whose Next opens the form again.
        for (back in listOf({ Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<HiceToolbar>().first().findViewById(2131363073)) },
                { activity.onBackPressedDispatcher.onBackPressed() })) {
            back()
            assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
            assertEquals(R.id.checkCounterpartyFragment, AppStart.tabs(activity).currentDestination?.id)
            AppStart.until { activity.getString(R.string.tx_checkparty_status_trust) in Screens.texts(activity) }
            Screens.save(activity, "payments-counterparty-invoice-back")
            Screens.tap(activity.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.id_7f0a0170).binding.secondButton)
            assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
            AppStart.until { "LLC Northwind" in Screens.texts(activity) }
        }
        Screens.typeHeld(AppStart.screen(activity).findViewById<android.widget.EditText>(2131362605), "77") {
            GlobalContext.get().get<InvoiceStateProvider>()().value.number == "77" }
        // One product: the form's add button, the saved products' new one, the product screen.
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362773))
        assertTrue(AppStart.waitFor(activity, R.id.productListFragment))
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.secondaryButton))
        assertTrue(AppStart.waitFor(activity, R.id.productFragment))
        val product = AppStart.screen(activity)
        for ((field, text) in listOf(R.id.nameInput to "Pallet", R.id.quantityInput to "3", R.id.unitInput to "pcs"))
            Screens.type(product.findViewById<android.widget.EditText>(field), text)
        Screens.type(product.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose>(R.id.priceInput).getEditText(), "400")
        Screens.tap(product.findViewById<View>(R.id.vat22Btn))
        Screens.tap(product.findViewById<View>(R.id.saveButton))
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        val create = AppStart.screen(activity).findViewById<View>(2131362086)
        AppStart.until { create.isEnabled }
        // The saved invoice opens in the viewer, whose page step fails under Robolectric (see InvoicingJourneyTest.until).
        // The save may answer after the tap: the viewer is waited for, past its page step.
        var viewer = false
        try { Screens.tap(create) } catch (e: NoSuchMethodError) { assertTrue(e.stackTrace.any { it.methodName == "showPages" }) }
        while (!viewer) try { viewer = AppStart.waitFor(activity, R.id.invoiceFileViewerFragment, 60); assertTrue("${AppStart.nav(activity).currentDestination} ${Screens.texts(activity)}", viewer) }
            catch (e: NoSuchMethodError) { assertTrue(e.stackTrace.any { it.methodName == "showPages" }) }
        val store = BackendStub.store()
        val partner = synchronized(store) { store.invoices.values.last { it["number"] == "77" }["partner"] as Map<*, *> }
        assertEquals(listOf("LLC Northwind", "7701234567"), listOf(partner["name"], partner["inn"]))

        // The viewer took the form's place: Back returns to the check.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        assertEquals(R.id.checkCounterpartyFragment, AppStart.tabs(activity).currentDestination?.id)
    }

    /**
     * A company picked by name whose INN is then changed by typing and checked: neither the check page nor the
     * invoice form keeps the picked company's name over the other INN.
     */
    @Test
    fun changedInnDropsThePickedName() {
        val activity = checkNorthwind()
        assertEquals("LLC Northwind", activity.findViewById<android.widget.EditText>(R.id.id_7f0a032b).text.toString())
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a00df))
        Screens.type(activity.findViewById<android.widget.EditText>(R.id.id_7f0a0324), "7709876543")
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a0126))
        AppStart.until { activity.getString(R.string.tx_checkparty_status_trust) in Screens.texts(activity) }
        Screens.save(activity, "payments-counterparty-changed-inn")
        assertEquals("", activity.findViewById<android.widget.EditText>(R.id.id_7f0a032b).text.toString())
        assertTrue(Screens.texts(activity).toString(), "LLC Northwind" !in Screens.texts(activity))
        Screens.tap(activity.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.id_7f0a0170).binding.secondButton)
        assertTrue(AppStart.waitFor(activity, R.id.createInvoiceFragment))
        AppStart.until { "7709876543" in Screens.texts(activity) }
        Screens.save(activity, "payments-counterparty-changed-inn-invoice")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).none { "Northwind" in it })
    }

    @Test
    fun payByRequisitesFromThePaymentsTab() {
        val activity = AppStart.signIn()
        // The home tab's notifications prompt answered: back in front, the app opens the bank's
        // notification socket (the tabs show).
        AppStart.allowNotifications(activity)
        AppStart.until { BackendStub.ws().connections("/api/v1.38/ws").isNotEmpty() }
        val bottom = AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        Screens.tap(bottom.findViewById<View>(R.id.menuPayments))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-tab")
        val store = BackendStub.store()

        // The "Requisites" form: the recipients paid lately, whose action button starts a new
        // payment order.
        tap(activity, activity.getString(R.string.requisites_title))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesRecentRecipientFragment }
        Screens.idle(2000)
        assertTrue(Screens.texts(activity).toString(), NEW_NAME !in Screens.texts(activity))
        Screens.tap(AppStart.all(shown(activity)!!.requireView()).filterIsInstance<com.qualeto.core.ui.widget.IconButton>().first())
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        val newForm = shown(activity) as ByRequisitesFragment
        // The recipient step: the company's INN and KPP typed; its name field opens the recipient
        // search, where the name typed is taken by Next.
        val recipient = newForm.childFragmentManager.fragments.filterIsInstance<RecipientFragment>().first()
        val fields = recipient.binding as CounterPartyFormBinding
        Screens.type(fields.firstInput, NEW_INN)
        Screens.type(fields.secondInput, NEW_KPP)
        Screens.idle(2000)
        Screens.tap(fields.thirdInput)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesSearchRecipientFragment }
        Screens.idle(1500)
        Screens.type(AppStart.all(shown(activity)!!.requireView()).filterIsInstance<HiceToolbar>().first().editSearch!!, NEW_NAME)
        Screens.idle(2000)
        Screens.save(activity, "payments-new-recipient-search")
        searchNext(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(2000)
        val form = shown(activity) as ByRequisitesFragment
        Screens.save(activity, "payments-new-recipient")
        assertTrue(Screens.texts(activity).toString(), NEW_NAME in Screens.texts(activity))
        // The bank step: the bank field opens the bank search; the bank found by its BIC is picked.
        next(form, 1)
        val bankStep = form.childFragmentManager.fragments.filterIsInstance<BankFragment>().first()
        Screens.tap(bankStep.binding!!.secondInput)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesSearchBankFragment }
        Screens.idle(1500)
        Screens.type(AppStart.all(shown(activity)!!.requireView()).filterIsInstance<HiceToolbar>().first().editSearch!!, NEW_BIC)
        val bankRow = firstFound(activity)
        Screens.save(activity, "payments-bank-search")
        Screens.tap(bankRow)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(2000)
        val bankFields = (shown(activity) as ByRequisitesFragment).childFragmentManager.fragments.filterIsInstance<BankFragment>().first().binding!!
        assertEquals("Northern Savings Bank", bankFields.secondInput.text.toString())
        Screens.type(bankFields.firstInput, NEW_ACCOUNT)
        Screens.idle(2000)
        Screens.save(activity, "payments-new-bank")
        // The bank's correspondent account under the field ends inside the screen, inset from its edge.
        val ks = AppStart.all(bankFields.inputLayout).filterIsInstance<TextView>().first { it.isShown && it.text.startsWith("Corr. account") }
        val ksEnd = IntArray(2).also { ks.getLocationInWindow(it) }[0] + ks.width - ks.totalPaddingRight
        assertTrue("$ksEnd", ksEnd <= activity.window.decorView.width - 8 * activity.resources.displayMetrics.density)
        // The sum step: an amount and a purpose.
        val filled = shown(activity) as ByRequisitesFragment
        next(filled, 2)
        val sum = filled.childFragmentManager.fragments.filterIsInstance<SumFragment>().first()
        val amount = sum.binding!!.amountInput.binding.editText
        Screens.type(amount, "1500")
        Screens.type(sum.binding!!.commentInput, "Invoice 7 for office chairs")
        // The third chip, VAT 5%, adds its words and 1500 * 5 / 105 (cut to kopecks); VAT 10% then takes their place.
        val vat5 = sum.binding!!.toggleGroup.findViewById<com.google.android.material.button.MaterialButton>(R.id.id_7f0a015a)
        assertEquals("VAT 5%", vat5.text.toString())
        Screens.tap(vat5)
        Screens.idle(1500)
        assertEquals("Invoice 7 for office chairs including VAT 5% 71,42\u00a0₽", sum.binding!!.commentInput.text.toString())
        // The VAT 10% chip adds its words and the VAT in the sum, 1500 * 10 / 110, to the purpose.
        Screens.tap(sum.binding!!.tenPercentButton)
        Screens.idle(1500)
        val purpose = "Invoice 7 for office chairs including VAT 10% 136,36\u00a0₽"
        assertEquals(purpose, sum.binding!!.commentInput.text.toString())
        Screens.save(activity, "payments-new-sum")
        // The amount has its label; each VAT chip shows its words whole, on one line, on the screen.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_requisites_amount_label) in Screens.texts(activity))
        AppStart.all(sum.binding!!.toggleGroup).filterIsInstance<com.google.android.material.button.MaterialButton>().forEach { chip ->
            val seen = android.graphics.Rect()
            assertTrue("${chip.text}", chip.isShown && chip.getGlobalVisibleRect(seen) && seen.width() == chip.width &&
                chip.lineCount == 1 && chip.layout.getEllipsisCount(0) == 0)
        }
        // The sending step: saved with the bank, which quotes its commission; sent, the bank asks
        // for the SMS code.
        next(filled, 3)
        Screens.save(activity, "payments-new-sending")
        // The form's text button has words.
        assertTrue(filled.binding!!.textButton.binding.text.text.isNotBlank())
        // The tab titles show whole (the row scrolls); the Sending page shows its Send, no Next.
        val tabRow = filled.binding!!.tabProgress.tabLayout
        assertEquals(com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE, tabRow.tabMode)
        (0 until tabRow.tabCount).map { AppStart.all(tabRow.getTabAt(it)!!.view).filterIsInstance<TextView>().first() }
            .forEach { assertTrue("${it.text}", it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0) }
        assertTrue(!filled.binding!!.tabProgress.btnNext.isShown && filled.binding!!.primaryButton.isShown)
        send(filled)
        Screens.save(activity, "payments-new-sending-saved")
        // Saved, the step's values read under their labels: no shown text stands empty.
        val summary = filled.childFragmentManager.fragments.filterIsInstance<com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingFragment>().first().viewBinding!!.root
        val blank = AppStart.all(summary).filter { it is TextView && it.isShown && it.text.isBlank() }
        assertTrue(blank.map { it.resources.getResourceEntryName(it.id) }.toString(), blank.isEmpty())
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_recipient_inn_hint) in Screens.texts(activity))
        // The summary scrolls: its last value, the INN, is scrolled to above the Send button, which stays.
        Screens.reach(summary.findViewById<TextView>(R.id.details_text))
        Screens.save(activity, "payments-new-sending-inn")
        if (AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment) assertTrue(!filled.binding!!.tabProgress.btnNext.isShown)
        println("sending: ${Screens.texts(activity)} ${AppStart.failures}")
        if (AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment) send(filled)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesOtpConfirmationFragment }
        Screens.idle(1500)
        val paidBefore = synchronized(store) { store.payments.size }
        val balanceBefore = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        // Confirmed: the bank holds the payment with the typed requisites, and the sum and its
        // commission left the account.
        AppStart.until { synchronized(store) { store.payments.size > paidBefore } }
        synchronized(store) {
            val paid = store.payments.last()
            println("new recipient paid: $paid")
            assertEquals(listOf(NEW_NAME, NEW_INN, NEW_KPP, NEW_BIC, NEW_ACCOUNT, purpose),
                listOf("partner_name", "partner_inn", "partner_kpp", "partner_bank_bic", "partner_acc_num", "purpose").map { paid[it].toString() })
            // Another bank's recipient: the commission is the bank's least, 25.
            assertEquals(0, BigDecimal("25").compareTo(paid["commission"] as BigDecimal))
            assertEquals(0, balanceBefore.subtract(BigDecimal("1525")).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance))
        }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id != R.id.requisitesOtpConfirmationFragment }
        back(activity, R.id.paymentsFragment, times = 2)

        // The tab's recent operations now hold the payment (the bank's popular_receivers push);
        // tapped, the requisites form opens filled in from it to be sent again.
        AppStart.until { AppStart.all(shown(activity)!!.requireView()).any { it is TextView && it.text.toString() == NEW_NAME && it.isShown } }
        Screens.save(activity, "payments-recent-operations")
        Screens.tap(activity, NEW_NAME)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-requisites-repeat")
        // It opens at its sum step, holding the payment's bank, account, sum and purpose.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(
            listOf("BIC $NEW_BIC", NEW_ACCOUNT, "1500", purpose)))
        // Its Sending step saves it; "Send later" opens the done screen, whose Done returns to the tab.
        val repeat = shown(activity) as ByRequisitesFragment
        next(repeat, 3)
        Screens.tap(repeat.binding!!.textButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentSuccessFragment }
        Screens.idle(1000)
        Screens.save(activity, "payments-requisites-send-later")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_success_saved) in Screens.texts(activity))
        val done = activity.findViewById<PrimaryButton>(R.id.doneButton)
        Screens.tap(done)
        done.binding.loader.cancelAnimation()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(1000)

        // The "Requisites" form again: the company is now among the recipients the client paid lately.
        tap(activity, activity.getString(R.string.requisites_title))
        Screens.idle(3000)
        println("requisites: ${AppStart.tabs(activity).currentDestination?.displayName} ${shown(activity)?.javaClass?.simpleName} ${AppStart.failures}")
        assertEquals(R.id.requisitesRecentRecipientFragment, AppStart.tabs(activity).currentDestination?.id)
        Screens.save(activity, "payments-recent-recipients")
        assertTrue(Screens.texts(activity).toString(), NEW_NAME in Screens.texts(activity))

        // It is picked: the requisites form opens with the recipient and its bank filled in; its name
        // field's search finds the same company by its name, and picking it keeps the form's recipient.
        val recent = AppStart.all(activity.window.decorView).filterIsInstance<RecyclerView>().first { hasRecipient(it) }
        Screens.tap((0 until recent.childCount).map { recent.getChildAt(it) }.first { hasRecipient(it) })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        assertTrue(Screens.texts(activity).toString(), NEW_INN in Screens.texts(activity))
        val picked = shown(activity) as ByRequisitesFragment
        Screens.tap((picked.childFragmentManager.fragments.filterIsInstance<RecipientFragment>().first().binding as CounterPartyFormBinding).thirdInput)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesSearchRecipientFragment }
        val foundRow = firstFound(activity)
        Screens.save(activity, "payments-recipient-search")
        assertTrue(AppStart.all(foundRow).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf(NEW_NAME, NEW_INN)))
        Screens.tap(foundRow)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(2000)
        assertTrue(Screens.texts(activity).toString(), NEW_NAME in Screens.texts(activity) && NEW_INN in Screens.texts(activity))
        back(activity, R.id.paymentsFragment, times = 2)

        // "Between accounts": the form's two rouble accounts, an amount, then send.
        tap(activity, activity.getString(R.string.between_accounts))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.betweenAccountsFragment }
        Screens.idle(3000)
        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        // More than the main account holds: the form says so and offers nothing to send.
        Screens.typeAmount(replenishment, "200000")
        AppStart.until { activity.getString(R.string.payment_error_limit_exceeded) in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_error_limit_exceeded) in Screens.texts(activity))
        assertTrue(!replenishment.binding.replenishButton.isShown)
        Screens.typeAmount(replenishment, "1000")
        Screens.idle(3000)
        Screens.save(activity, "payments-between-accounts")
        // The bank quotes no fee for it, as it books none (the balance below loses just the 1000).
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.no_commission) in Screens.texts(activity))
        // The amount field has its label.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.replenishment_amount_label) in Screens.texts(activity))
        println("between: ${Screens.texts(activity)} ${AppStart.failures}")
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        Screens.tap(replenishment.binding.replenishButton)
        Screens.idle(4000)
        Screens.save(activity, "payments-between-sent")
        println("sent: ${AppStart.tabs(activity).currentDestination?.displayName} ${AppStart.failures}")
        // The stand-in moved 1000 from the main account to the form's other rouble account.
        synchronized(store) {
            println("balances: " + store.accounts.values.map { "${it.number} ${it.balance}" } + " payments: " + store.payments.map { "${it["payment_type"]} ${it["amount"]}" })
            assertEquals(0, before.subtract(BigDecimal(1000)).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance))
        }
        // The screen shows the card account's new balance, 25 000 + 1 000.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.filter(Char::isDigit) == "26000" })

        // A second transfer in the same session, from the tab's "all" forms: the first one's intent
        // id is spent, so the stand-in would refuse it (intent_used) were it sent again.
        back(activity, R.id.paymentsFragment)
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(2000)
        Screens.save(activity, "payments-all")
        Screens.tap(item(activity, R.string.between_accounts))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.betweenAccountsFragment }
        Screens.idle(3000)
        val again = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        Screens.typeAmount(again, "500")
        Screens.idle(3000)
        Screens.tap(again.binding.replenishButton)
        Screens.idle(4000)
        synchronized(store) {
            assertEquals(0, before.subtract(BigDecimal(1500)).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance))
        }

        // The list's company check: the INN typed in is checked with the bank, which knows the
        // company as suspicious.
        back(activity, R.id.allPaymentsFragment)
        Screens.tap(item(activity, R.string.all_payments_find_company))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.checkCounterpartyFragment }
        Screens.idle(2000)
        // The page has its title, and each field shown has its words: the INN field its hint, no blank field under the toolbar.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.all_payments_find_company) in Screens.texts(activity))
        val shown = AppStart.all(activity.window.decorView).filterIsInstance<android.widget.EditText>().filter { it.isShown }
        assertTrue(shown.map { it.hint }.toString(), shown.isNotEmpty() && shown.none { it.hint.isNullOrBlank() })
        Screens.type(activity.findViewById<android.widget.EditText>(R.id.id_7f0a0324), "7812345678")
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a0126))
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-check")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.tx_checkparty_status_warning) in Screens.texts(activity))
        // The bank's cause for concern shows as the result's subtitle, in words, not as a blank line.
        val result = activity.findViewById<View>(R.id.id_7f0a025e)
        assertTrue(AppStart.all(result).filterIsInstance<TextView>().none { it.text.isBlank() })
        // After the result the INN is locked: its "Change" button and the button bar show their words, and no
        // control on the page is a blank band.
        val change = activity.findViewById<com.qualeto.core.ui.widget.TextButton>(R.id.id_7f0a00df)
        assertEquals(activity.getString(R.string.string_7f140171), change.binding.text.text.toString())
        val worded = {
            val page = shown(activity)!!.requireView()
            AppStart.all(page).filter { it.isShown && it.isEnabled && it.hasOnClickListeners() && it !is android.widget.EditText }.forEach { Screens.reach(it) }
            // The button bar shows its button with words, not a bare band.
            val bar = activity.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.id_7f0a0170).binding
            assertTrue(bar.secondButton.isShown && bar.secondButton.text.isNotBlank())
        }
        worded()
        // "Change" unlocks the INN; another INN, one the bank does not know, is checked: "Check the details carefully".
        Screens.tap(change)
        Screens.type(activity.findViewById<android.widget.EditText>(R.id.id_7f0a0324), "5001002003")
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a0126))
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-unknown")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.tx_checkparty_status_vprs) in Screens.texts(activity))
        worded()
        // Another company, found by name in the check's search: picked, it is checked at once.
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a032b))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.searchCounterPartyFragment }
        Screens.idle(1500)
        Screens.type(AppStart.all(activity.window.decorView).filterIsInstance<HiceToolbar>().first().editSearch!!, "Northwind")
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-search")
        val found = AppStart.all(activity.window.decorView).filterIsInstance<RecyclerView>().first()
        Screens.tap(Screens.row(found, 0))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.checkCounterpartyFragment }
        Screens.idle(3000)
        Screens.save(activity, "payments-counterparty-found")
        assertTrue(Screens.texts(activity).toString(), "7701234567" in Screens.texts(activity))
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.tx_checkparty_status_trust) in Screens.texts(activity))

        // "From file 1C" in the list: the system picker hands over a file of two payment orders, the
        // bank reads only the complete one, and the part read is made into a payment to sign.
        back(activity, R.id.allPaymentsFragment)
        Screens.tap(item(activity, R.string.from_file_1c))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.fromFile1cPaymentFragment }
        Screens.idle(2000)
        Screens.save(activity, "payments-1c")
        // One toolbar, with the screen's title, and one "From device".
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.payment_1c_screen_title) in Screens.texts(activity))
        val oneC = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(1, AppStart.all(oneC).count { it is HiceToolbar && it.isShown })
        assertEquals(Screens.texts(activity).toString(), 1, Screens.texts(activity).count { it == activity.getString(R.string.from_device) })
        val picker = AppStart.nextStartedForResult(activity)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = PaymentsStandIn.oneCFile("СекцияДокумент=Платежное поручение", "Сумма=200.00", "ПлательщикСчет=${HomeStandIn.ACCOUNT}",
            "Получатель1=LLC Office Supply", "ПолучательИНН=7709876543", "НазначениеПлатежа=Paper", "КонецДокумента")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file's summary opens over the tabs, on the activity's own graph.
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        AppStart.until { main.navController.currentDestination?.id == R.id.partOfPaymentsFragment }
        Screens.idle(1500)
        Screens.save(activity, "payments-1c-part")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.uploaded_file_info_description, "1", "2") in Screens.texts(activity))
        // The count reads as words: how many of the file's payments were read.
        assertTrue(Screens.texts(activity).toString(), "1 of 2 payments read from the file" in Screens.texts(activity))
        val drafts = synchronized(store) { store.paymentDrafts.size }
        val create = AppStart.all(main.childFragmentManager.primaryNavigationFragment!!.requireView()).filterIsInstance<PrimaryButton>().first()
        Screens.tap(create)
        create.binding.loader.cancelAnimation()
        AppStart.until { synchronized(store) { store.paymentDrafts.size > drafts } }
        synchronized(store) { assertEquals(drafts + 1, store.paymentDrafts.size) }

        // Nothing on the payments screens failed (failures of other tabs' background work aside).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "payment" in it.className.lowercase() } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
