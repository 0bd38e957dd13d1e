package com.qualeto.android.accounting

import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.qualeto.core.ui.widget.item.ItemForm
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.flow.QuestionnaireBinding
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.QuestionnaireFragment
import com.qualeto.android.ui.fragment.services.accounting.description.DescriptionFragment
import questionnaire.QuestionnaireAdapter
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment
import databinding.FragmentSnilsBinding
import standin.backend.Store
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import app.flow.ProfileBinding
import app.flow.RefreshBinding
import app.format.AppHelper
import com.qualeto.android.ui.fragment.services.accounting.active.AccountingFragment
import com.qualeto.android.ui.fragment.services.accounting.active.ForTodayFragment
import com.qualeto.android.ui.fragment.services.accounting.active.PaidFragment
import com.qualeto.android.ui.fragment.services.accounting.payment.PaymentOfTaxesFragment
import app.flow.PaymentOfTaxesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.Reply
import standin.backend.Router

/**
 * Areas 18/19 from the program's start: the demo client signs in, opens "1C and DirectBank" from
 * the services tab, taps an integration that is not on, reads its description, sets it up and
 * switches DirectBank on, landing on its settings, downloads its settings and requisites files, and off again, landing on its status screen; then signs up for bookkeeping from its
 * tile: description, questionnaire, SNILS, the SMS code that opens the service.
 */
class AccountingJourneyTest : AppJourney() {
    @Test
    fun connectsDirectBankFromTheServicesTab() {
        val activity = AppStart.signIn()
        AppStart.openService(activity, Service.Type.ACCOUNTING_INTEGRATIONS)

        // The integrations, none switched on yet: the first opens its description.
        assertTrue(AppStart.waitFor(activity, R.id.accountingIntegrationsFragment))
        Screens.idle(2000)
        val integrations = AppStart.all(AppStart.screen(activity)).filterIsInstance<RecyclerView>().first()
        Screens.tap(Screens.row(integrations, 0))
        assertTrue(AppStart.waitFor(activity, R.id.integration1cDescriptionFragment))
        // The description tells in words what the integration gives and how it is set up.
        val page = AppStart.screen(activity)
        for (id in listOf(2131364327, 2131364328, 2131364329, 2131364330, 2131364331, 2131364332, 2131364333, 2131364519, 2131364564, 2131364565))
            assertTrue(page.findViewById<TextView>(id).text.isNotBlank())
        Screens.save(activity, "accounting-1c-description")

        // Setting up opens the activation; switching on shows the status screen.
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a00da))
        assertTrue(AppStart.waitFor(activity, R.id.directBankActivationFragment))
        Screens.idle(2000)
        Screens.save(activity, "accounting-directbank-activation")
        // Each box with its words (the account it stands for) beside it.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height / 2 }
        AppStart.all(AppStart.screen(activity)).filterIsInstance<com.qualeto.core.ui.widget.item.ItemSelectorView>().filter { it.isShown }.also { assertTrue(it.isNotEmpty()) }.forEach { row ->
            val box = row.findViewById<View>(R.id.checkbox)
            val words = row.findViewById<TextView>(R.id.tv_selector_description)
            assertTrue(words.text.toString(), words.isShown && (!box.isShown || Math.abs(at(box) - at(words)) < box.height))
        }
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362085))
        // Switched on: the control screen shows the settings the stand-in made; its option
        // switches DirectBank off, after a question, and the status screen follows.
        assertTrue(AppStart.waitFor(activity, R.id.directBankControlFragment))
        Screens.idle(1000)
        val enabled = BackendStub.store().integrations.values.single()
        assertEquals(setOf("directbank"), enabled.keys)
        assertEquals(enabled.getValue("directbank")["login"], AppStart.screen(activity).findViewById<ItemForm>(2131362952).getText())
        Screens.save(activity, "accounting-directbank-control")
        // Its two files come down from the bank into the cache as the bank made them, and open
        // (in the document viewer, as no other app takes them here); back to the settings each time.
        // The screen binds its attachments by raw ids: the settings (id_7f0a02cd), the requisites (id_7f0a02cc).
        for ((view, key) in listOf(R.id.id_7f0a02cd to "settings_file_id", R.id.id_7f0a02cc to "requisites_file_id")) {
            // The attachment's tappable part (its inner container).
            lateinit var attachment: View
            AppStart.until {
                AppStart.screen(activity).findViewById<View>(view)?.findViewById<View>(R.id.container)
                    ?.takeIf { it.isShown && it.isClickable && it.hasOnClickListeners() }?.also { attachment = it } != null
            }
            Screens.tap(attachment)
            val stored = BackendStub.store().files.getValue(enabled.getValue("directbank")[key].toString())
            val cached = java.io.File(activity.cacheDir, if (key == "settings_file_id") "directbank_settings.xml" else "directbank_requisites.txt")
            AppStart.until { cached.exists() && cached.readBytes().contentEquals(stored.bytes) }
            assertTrue(AppStart.waitFor(activity, R.id.docViewerFragment))
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(AppStart.waitFor(activity, R.id.directBankControlFragment))
        }
        val option = activity.getString(R.string.settings_fragment_text)
        Screens.tap(AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text.toString() == option })
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(AppStart.waitFor(activity, R.id.directBankStatusFragment))
        Screens.save(activity, "accounting-directbank-status")
        assertTrue(enabled.isEmpty())

        // Bookkeeping from its tile: the description, the questionnaire (every answer "no", so
        // the stand-in serves the client), SNILS, the steps, the SMS code, success.
        AppStart.backTo(activity, R.id.id_7f0a069a, 4)
        AppStart.openService(activity, Service.Type.ACCOUNTING, tab = false)
        assertTrue(AppStart.waitFor(activity, R.id.accountingDescriptionFragment))
        // The page tells what the service is, under its title.
        Screens.save(activity, "accounting-description")
        assertTrue(Screens.texts(activity).containsAll(listOf(activity.getString(R.string.accounting_description_title),
            activity.getString(R.string.accounting_description_text))))
        Screens.tap((shown(activity) as DescriptionFragment).binding!!.button)
        assertTrue(AppStart.waitFor(activity, R.id.accountingQuestionnaireFragment))
        Screens.idle(1000)
        val questions = (shown(activity) as QuestionnaireFragment).binding as QuestionnaireBinding
        for (i in 0 until questions.recyclerView.adapter!!.itemCount) {
            questions.recyclerView.scrollToPosition(i)
            Screens.idle(500)
            val no = (questions.recyclerView.findViewHolderForAdapterPosition(i) as QuestionnaireAdapter.QuestionnaireViewHolder).binding.noAnswer
            // SuggestView takes its taps on its inner container.
            Screens.tap(AppStart.all(no).first { it.hasOnClickListeners() })
        }
        Screens.idle(1000)
        Screens.save(activity, "accounting-questionnaire")
        assertTrue(questions.button.isEnabled)
        Screens.tap(questions.button)
        assertTrue(AppStart.waitFor(activity, R.id.accountingSnilsFragment))
        assertEquals(false, BackendStub.store().accountingForms.values.single()["income_in_other_banks"])
        val snils = (shown(activity) as SnilsFragment).binding as FragmentSnilsBinding
        snils.fieldSnils.requestFocus()
        Screens.type(snils.fieldSnils, "11223344595")
        Screens.tap(snils.buttonFirst)
        assertTrue(AppStart.waitFor(activity, R.id.accountingActivateFragment))
        Screens.idle(1000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362010))
        assertTrue(AppStart.waitFor(activity, R.id.accountingActivationOtpFragment))
        Screens.idle(1000)
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)
        AppStart.typeCode(AppStart.screen(activity), code)
        assertTrue(AppStart.waitFor(activity, R.id.accountingActivationSuccessFragment))
        Screens.save(activity, "accounting-opened")
        assertTrue(Screens.texts(activity).contains("Bookkeeping and taxes are connected"))
        val store = BackendStub.store()
        assertEquals("opened", store.accountingStatus[store.clientByPhone(Store.DEMO_PHONE).id])
        // Next returns to the tabs.
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362070))
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a069a))
        // In the same sign-in the tile now leads to the taxes page, its tabs shown.
        AppStart.openService(activity, Service.Type.ACCOUNTING)
        assertTrue(AppStart.waitFor(activity, R.id.accountingFragment))
        AppStart.until { (shown(activity) as AccountingFragment).childFragmentManager.fragments.any { it is ForTodayFragment } }
        Screens.idle(1000)
        Screens.save(activity, "accounting-taxes-after-sign-up")
        assertTrue(AppStart.all((shown(activity) as AccountingFragment).requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().isShown)
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    @Test
    fun seesTodaysAndPaidTaxesFromTheServicesTab() {
        // A client whose bookkeeping is open: two taxes to pay, one of them overdue (the debt),
        // and one paid this year.
        val store = BackendStub.store()
        val client = store.clientByPhone(Store.DEMO_PHONE)
        val day = 24 * 60 * 60 * 1000L
        fun date(offset: Long) = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(Store.now() + offset * day))
        synchronized(store) {
            store.accountingStatus[client.id] = "opened"
            store.taxCharges[client.id] = mutableListOf(
                mutableMapOf<String, Any>("id" to "t1", "date" to date(-3), "purpose" to "Simplified tax, quarter", "amount" to 1200.0, "paid" to false),
                mutableMapOf<String, Any>("id" to "t2", "date" to date(10), "purpose" to "Insurance contributions", "amount" to 300.0, "paid" to false),
                mutableMapOf<String, Any>("id" to "t0", "date" to date(-40), "purpose" to "Simplified tax, last quarter", "amount" to 800.0, "paid" to true))
        }
        try {
            val activity = AppStart.signIn()
            // An opened service's tile leads to its taxes, today's tab first.
            AppStart.openService(activity, Service.Type.ACCOUNTING)
            assertTrue(AppStart.waitFor(activity, R.id.accountingFragment))
            val taxes = shown(activity) as AccountingFragment
            AppStart.until { taxes.childFragmentManager.fragments.any { it is ForTodayFragment && (it.binding as ProfileBinding?)?.list?.adapter?.itemCount == 2 } }
            val today = taxes.childFragmentManager.fragments.filterIsInstance<ForTodayFragment>().single().binding as ProfileBinding
            Screens.idle(500)
            Screens.save(activity, "accounting-taxes-today")
            // The page's toolbar names it.
            assertTrue(AppStart.all(AppStart.all(taxes.requireView()).filterIsInstance<com.qualeto.core.ui.widget.HiceToolbar>().first()).any { it is TextView && it.isShown && it.text.toString() == "Taxes" })
            val texts = Screens.texts(activity)
            assertTrue(texts.toString(), texts.contains("Simplified tax, quarter") && texts.contains("Insurance contributions"))
            // Due in all: 1,500; the overdue 1,200 is the debt, with the pay button.
            assertEquals(AppHelper.formatWithCodes(1500.0, "RUB", null, 0, 62), today.glitchText.getTextView()!!.text.toString())
            assertEquals(AppHelper.formatWithCodes(1200.0, "RUB", null, 0, 62), today.text10.text.toString())
            assertEquals(View.VISIBLE, today.text11.visibility)

            // The paid tab: what was paid this year and the paid tax alone (the service account's outgoing operations).
            Screens.tap(AppStart.all(taxes.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().getTabAt(1)!!.view)
            AppStart.until { taxes.childFragmentManager.fragments.any { it is PaidFragment && ((it.binding as RefreshBinding?)?.list?.adapter?.itemCount ?: 0) > 0 } }
            val paid = taxes.childFragmentManager.fragments.filterIsInstance<PaidFragment>().single().binding as RefreshBinding
            Screens.idle(500)
            Screens.save(activity, "accounting-taxes-paid")
            assertEquals(AppHelper.formatWithCodes(800.0, "RUB", null, 0, 62), paid.glitchText.getTextView()!!.text.toString())
            assertEquals(1, paid.list.adapter!!.itemCount)
            assertTrue(Screens.texts(activity).contains("Simplified tax, last quarter"))
            assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
        } finally {
            // The other journey signs up from the start: the service is not open for it.
            synchronized(store) {
                store.accountingStatus.remove(client.id)
                store.taxCharges.remove(client.id)
            }
        }
    }

    @Test
    fun paysTheTaxDebtFromTodaysTaxes() = withDebt(1200.0) { store, account, balance ->
        val activity = AppStart.signIn()
        val payment = openDebtPayment(activity)
        assertEquals(AppHelper.formatWithCodes(1200.0, "RUB", null, 0, 62), (payment.binding as PaymentOfTaxesBinding).list.getTitle())
        Screens.tap((payment.binding as PaymentOfTaxesBinding).button)

        // Paid: the screen closes back to the taxes; the debt left the account, its charge is paid.
        assertTrue(AppStart.waitFor(activity, R.id.accountingFragment))
        Screens.idle(1000)
        Screens.save(activity, "accounting-taxes-after-payment")
        // The page no longer shows the debt nor its pay button: only the tax due later is left.
        val today = { (shown(activity) as AccountingFragment).childFragmentManager.fragments.filterIsInstance<ForTodayFragment>().single().binding as ProfileBinding }
        AppStart.until { today().text11.visibility != View.VISIBLE && today().glitchText.getTextView()!!.text.toString() == AppHelper.formatWithCodes(300.0, "RUB", null, 0, 62) }
        Screens.idle(1000)
        Screens.save(activity, "accounting-taxes-paid-debt")
        // The paid tab: the year's paid sum now holds the debt.
        val taxes = shown(activity) as AccountingFragment
        Screens.tap(AppStart.all(taxes.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().getTabAt(1)!!.view)
        AppStart.until { taxes.childFragmentManager.fragments.any { it is PaidFragment && (it.binding as RefreshBinding?)?.glitchText?.getTextView()?.text?.toString() == AppHelper.formatWithCodes(1200.0, "RUB", null, 0, 62) } }
        AppStart.until { (taxes.childFragmentManager.fragments.filterIsInstance<PaidFragment>().single().binding as RefreshBinding).list.adapter?.itemCount == 1 }
        Screens.idle(500)
        Screens.save(activity, "accounting-taxes-paid-after-payment")
        assertTrue(Screens.texts(activity).contains("Simplified tax, quarter"))
        assertEquals(0, balance.subtract(java.math.BigDecimal("1200.00")).compareTo(account.balance))
        assertEquals(listOf(true, false), store.taxCharges.getValue(account.clientId).map { it["paid"] })
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    @Test
    fun aDebtAboveTheBalanceIsRefusedWithTheBanksMessage() = withDebt(200000.0) { store, account, balance ->
        val activity = AppStart.signIn()
        val payment = openDebtPayment(activity)
        val binding = payment.binding as PaymentOfTaxesBinding
        Screens.tap(binding.button)

        // The stand-in refuses (restrictions): the message shows under the form and in a dialog,
        // the button stays off, nothing is paid.
        AppStart.until { binding.text.visibility == View.VISIBLE && binding.text.text.isNotEmpty() }
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.idle(500)
        Screens.save(activity, "accounting-pay-taxes-refused")
        val message = "The account holds ${balance.toPlainString()} RUB"
        assertEquals(message, binding.text.text.toString())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(false, binding.button.isEnabled)
        assertEquals(R.id.paymentOfTaxesFragment, AppStart.nav(activity).currentDestination!!.id)
        assertEquals(0, balance.compareTo(account.balance))
        assertEquals(listOf(false, false), store.taxCharges.getValue(account.clientId).map { it["paid"] })
    }

    @Test
    fun aChangedCommissionIsCalculatedAgainFromItsDialog() = withDebt(1200.0) { store, _, _ ->
        val activity = AppStart.signIn()
        val payment = openDebtPayment(activity)
        // The bank answers the payment "the commission changed": a route put before the stand-in's own.
        val router = BackendStub.router()
        @Suppress("UNCHECKED_CAST")
        val routes = Router::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(router) as MutableList<Any>
        router.post("api/v1.38/payment/send/between-accounts") { Reply.error(400, "payment_commission_mismatch", "The commission changed") }
        val changed = synchronized(router) { routes.removeAt(routes.size - 1).also { routes.add(0, it) } }
        try {
            Screens.tap((payment.binding as PaymentOfTaxesBinding).button)
            AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.commission_mismatch_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Continue asks the bank for the commission again and keeps its new token for the payment.
            val quotes = synchronized(store) { store.commissionQuotes.size }
            Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            AppStart.until { synchronized(store) { store.commissionQuotes.size > quotes } }
            AppStart.until { payment.presenter!!.currency == synchronized(store) { store.commissionQuotes.keys.last() } }
            assertTrue((payment.binding as PaymentOfTaxesBinding).button.isEnabled)
        } finally {
            synchronized(router) { routes.remove(changed) }
        }
    }

    /** An open service with an overdue tax of [debt] (the debt) and one due later; cleared after [body]. */
    private fun withDebt(debt: Double, body: (Store, Store.Account, java.math.BigDecimal) -> Unit) {
        val store = BackendStub.store()
        val client = store.clientByPhone(Store.DEMO_PHONE)
        val day = 24 * 60 * 60 * 1000L
        fun date(offset: Long) = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(Store.now() + offset * day))
        val account = store.accountsOf(client.id).first()
        synchronized(store) {
            store.accountingStatus[client.id] = "opened"
            store.taxCharges[client.id] = mutableListOf(
                mutableMapOf<String, Any>("id" to "t1", "date" to date(-3), "purpose" to "Simplified tax, quarter", "amount" to debt, "paid" to false),
                mutableMapOf<String, Any>("id" to "t2", "date" to date(10), "purpose" to "Insurance contributions", "amount" to 300.0, "paid" to false))
        }
        try {
            body(store, account, account.balance)
        } finally {
            synchronized(store) {
                store.accountingStatus.remove(client.id)
                store.taxCharges.remove(client.id)
            }
        }
    }

    /** Services tab -> bookkeeping tile -> today's pay button: the payment of the debt, its account chosen. */
    private fun openDebtPayment(activity: MainActivity): PaymentOfTaxesFragment {
        AppStart.openService(activity, Service.Type.ACCOUNTING)
        assertTrue(AppStart.waitFor(activity, R.id.accountingFragment))
        val taxes = shown(activity) as AccountingFragment
        AppStart.until { taxes.childFragmentManager.fragments.any { it is ForTodayFragment && (it.binding as ProfileBinding?)?.text11?.visibility == View.VISIBLE } }
        Screens.tap((taxes.childFragmentManager.fragments.filterIsInstance<ForTodayFragment>().single().binding as ProfileBinding).text11)
        assertTrue(AppStart.waitFor(activity, R.id.paymentOfTaxesFragment))
        val payment = shown(activity) as PaymentOfTaxesFragment
        AppStart.until { payment.presenter?.selectedAccount != null && (payment.binding as PaymentOfTaxesBinding?)?.button?.isEnabled == true }
        Screens.idle(1500)
        Screens.save(activity, "accounting-pay-taxes")
        return payment
    }

    private fun shown(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
