package com.qualeto.android.currency

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import com.qualeto.core.ui.widget.tag.TagBigView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import java.math.BigDecimal
import app.config.Environment
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.widget.events.EventView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.backend.Store

/**
 * Areas 07/08 from the program's start: the currency exchange from the services tab, and a
 * currency-control task (an incoming foreign-currency transfer) from the home ribbon.
 */
class CurrencyJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    /** The screen the activity's controller shows over the tabs, else the one the tabs show. */
    private fun shown(activity: MainActivity): Fragment {
        val main = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        if (main.navController.currentDestination?.id != R.id.id_7f0a069a) return main.childFragmentManager.primaryNavigationFragment!!
        return AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
    }

    /** The visible texts, with the formatter's no-break spaces as plain ones. */
    /** The currency exchange launched from the services tab, up to its rates shown. */
    private fun openRates(activity: MainActivity) {
        AppStart.openService(activity, Service.Type.CURRENCY_EXCHANGE)
        AppStart.until { shown(activity).javaClass.simpleName == "ExchangeRatesFragment" && "1 $" in texts(activity) }
    }

    private fun texts(activity: MainActivity) = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }

    /** Taps the rate of the currency [code] on the shown rates. */
    private fun tapRate(activity: MainActivity, code: String) {
        val page = AppStart.all(shown(activity).requireView()).filterIsInstance<RecyclerView>()
            .first { (it.adapter as? ListDelegationAdapter<*>)?.items?.any { r -> (r as? Rate.Currency)?.code == code } == true }
        @Suppress("UNCHECKED_CAST")
        val row = (page.adapter as ListDelegationAdapter<List<Any>>).items!!.indexOfFirst { (it as? Rate.Currency)?.code == code }
        Screens.tap(Screens.row(page, row))
    }

    /**
     * A currency account's opening from the exchange: the client holds no euro account, so the
     * euro's rate opens the new-account screen with the euro chosen; the code the stand-in sends
     * opens it, the screen shows the euro as held, and back on the rates the euro's account is
     * being opened.
     */
    @Test
    fun opensAEuroAccountFromTheRates() {
        val store = BackendStub.store()
        val activity = AppStart.signIn()
        openRates(activity)
        tapRate(activity, "EUR")
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.newAccountFragment }
        val submit = { AppStart.all(activity.window.decorView).firstOrNull { it.id == 2131362073 } }
        val euro = { AppStart.all(activity.window.decorView).filterIsInstance<TagBigView>().firstOrNull { it.startText == "EUR" } }
        AppStart.until { euro() != null && submit()?.isEnabled == true }
        Screens.idle(1000)
        Screens.save(activity, "currency-account-opening")
        val signInCode = store.lastCode(Store.DEMO_PHONE)
        Screens.tap(submit()!!)
        AppStart.until { store.lastCode(Store.DEMO_PHONE) != signInCode }
        check(AppStart.waitFor(activity, R.id.openingConfirmationFragment))
        Screens.idle(1000)
        val code = store.lastCode(Store.DEMO_PHONE)
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { synchronized(store) { store.accounts.values.any { it.currency == "EUR" && it.status == "marked_for_opening" } } }
        try {
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.newAccountFragment && euro()?.isEnabled == false }
            Screens.save(activity, "currency-account-opened")
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.until { shown(activity).javaClass.simpleName == "ExchangeRatesFragment" && activity.getString(R.string.currency_exchange_is_not_available) in texts(activity) }
            Screens.save(activity, "currency-account-opened-rates")
        } finally {
            // The class's other journeys start from the seeded accounts.
            synchronized(store) { store.accounts.values.removeIf { it.currency == "EUR" } }
        }
    }

    /**
     * The demo client opens the exchange from the services tab, taps the dollar's rate and sells
     * 100 $ from its dollar account to a rouble one at the bank's rate; the stand-in moves the
     * money and the form shows the new balance.
     */
    @Test
    fun exchangeDollarsFromServicesTab() {
        val activity = AppStart.signIn()
        openRates(activity)
        // The rates screen: its pages' tabs and the bank's quotes (1 $ bought at 88, sold at 86).
        Screens.save(activity, "currency-rates")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Currencies", "88 ₽", "86 ₽")))
        val page = AppStart.all(shown(activity).requireView()).filterIsInstance<RecyclerView>()
            .first { (it.adapter as? ListDelegationAdapter<*>)?.items?.any { r -> (r as? Rate.Currency)?.code == "USD" } == true }
        @Suppress("UNCHECKED_CAST")
        val usd = (page.adapter as ListDelegationAdapter<List<Any>>).items!!.indexOfFirst { (it as? Rate.Currency)?.code == "USD" }
        Screens.tap(Screens.row(page, usd))

        // The exchange between own accounts, from the dollar account, at the rate the client sells at.
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.betweenAccountsFragment && "Dollar account" in texts(activity).joinToString() }
        Screens.idle(2000)
        val store = BackendStub.store()
        val dollars = PaymentsEndpoints.DOLLAR_ACCOUNT
        val before = synchronized(store) { store.accounts.values.associate { it.number to it.balance } }
        val form = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        // More dollars than the account holds: the form says so and offers nothing to send.
        Screens.typeAmount(form, "3000")
        AppStart.until { activity.getString(R.string.payment_error_limit_exceeded) in texts(activity) }
        assertTrue(texts(activity).toString(), activity.getString(R.string.payment_error_limit_exceeded) in texts(activity))
        assertTrue(!form.binding.replenishButton.isShown)
        Screens.typeAmount(form, "100")
        Screens.idle(3000)
        Screens.save(activity, "currency-exchange")
        assertTrue(texts(activity).toString(), texts(activity).any { it.startsWith("8600") && it.endsWith("1 $ = 86 ₽") })
        Screens.tap(form.binding.replenishButton)

        // The stand-in took 100 $ off the dollar account and put 8 600 ₽ on the rouble one; the form shows both.
        AppStart.until { synchronized(store) { store.accounts[dollars]!!.balance.compareTo(before[dollars]!!.subtract(BigDecimal(100))) == 0 } }
        Screens.idle(3000)
        Screens.save(activity, "currency-exchanged")
        synchronized(store) {
            val credited = store.accounts.values.filter { it.balance.compareTo(before[it.number]) != 0 && it.number != dollars }
            assertEquals(1, credited.size)
            assertEquals(0, before[credited[0].number]!!.add(BigDecimal(8600)).compareTo(credited[0].balance))
        }
        assertTrue(texts(activity).toString(), "2400 $" in texts(activity))
        assertTrue(AppStart.failures.toString(), AppStart.failures.none { f -> f.stackTrace.any { "between" in it.className.lowercase() || "exchange" in it.className.lowercase() } })
    }

    /**
     * Currency control: the bank asks for the documents of an incoming dollar transfer; the task
     * shows on the home ribbon and opens its confirmation screen with the transfer's details. A
     * contract scan from the file selector goes to the bank, and the task, confirmed with a
     * comment, is answered there and leaves the client's events.
     */
    @Test
    fun incomingTransferFromHomeRibbon() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        OkHttpClient().newCall(Request.Builder().url(Environment().baseUrl + "_stub/currency/incoming")
            .post("{\"client_id\":\"$client\",\"amount\":\"1500\",\"currency\":\"USD\",\"payer\":\"Foreign Trading Ltd\"}".toRequestBody()).build())
            .execute().close()
        val activity = AppStart.signIn()
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().any { it.event is Event.CurrencyControlFiles } }
        Screens.save(activity, "currency-control-ribbon")
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<EventView>().first { it.event is Event.CurrencyControlFiles })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentConfirmationFragment && texts(activity).any { "Foreign Trading Ltd" in it } }
        Screens.idle(1000)
        Screens.save(activity, "currency-control-task")
        assertTrue(texts(activity).toString(), texts(activity).any { "1500" in it && "$" in it })
        val issue = synchronized(store) { store.currencyIssues.values.last() }
        val confirm = activity.findViewById<android.view.View>(R.id.btnAction)
        assertTrue(!confirm.isEnabled)

        // The file selector's answer: a contract scan; it is sent to the bank and the task can be confirmed.
        val scan = java.io.File(activity.cacheDir, "contract.pdf").apply { writeText("%PDF-1.4 contract") }
        val task = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        task.parentFragmentManager.setFragmentResult("FILE_SELECTOR_REQUEST_KEY",
            androidx.core.os.bundleOf("FILES_SELECTED" to arrayListOf(android.net.Uri.fromFile(scan))))
        AppStart.until { confirm.isEnabled && synchronized(store) { (issue["files"] as List<*>).isNotEmpty() } }
        Screens.save(activity, "currency-control-document")
        Screens.type(activity.findViewById<android.widget.EditText>(R.id.confirmationInput), "Goods under the export contract")
        Screens.tap(confirm)
        AppStart.until { synchronized(store) { issue["status"] == "submitted" } }
        synchronized(store) {
            assertEquals("Goods under the export contract", issue["comment"])
            assertTrue(store.events[client].orEmpty().none { it["id"] == issue["issue_id"] })
        }
    }

    /**
     * Currency control's contract picker: the incoming transfer's task from the home ribbon; its
     * contract row opens the bank's contracts, a tap picks one and the task shows it; confirmed under that contract, no documents are asked for and the bank
     * holds the task with the contract's id.
     */
    @Test
    fun picksAContractForTheIncomingTransfer() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        synchronized(store) {
            store.currencyContracts[client] = mutableListOf<Map<String, Any>>(
                mapOf("contract_number" to "EX-7", "id" to "contract-7", "name" to "Export contract"),
                mapOf("contract_number" to "SV-12", "id" to "contract-12", "name" to "Services contract"))
        }
        stub("_stub/currency/incoming", "{\"client_id\":\"$client\",\"amount\":\"800\",\"currency\":\"USD\",\"payer\":\"Nordic Services AB\"}")
        val issue = synchronized(store) { store.currencyIssues.values.last() }
        val activity = AppStart.signIn()
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().any { it.event is Event.CurrencyControlFiles } }
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<EventView>().first { it.event is Event.CurrencyControlFiles })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentConfirmationFragment && texts(activity).any { "Nordic Services AB" in it } }
        val confirm = activity.findViewById<android.view.View>(R.id.btnAction)
        assertTrue(!confirm.isEnabled)

        // The contract row: the picker with the bank's contracts.
        val row = activity.findViewById<android.widget.TextView>(R.id.tvPrimary)
        assertTrue(row.isShown && row.isEnabled && row.hasOnClickListeners())
        assertEquals(activity.getString(R.string.payment_confirmation_contract), row.text.toString())
        Screens.tap(row)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.talvoRoFragment && "Services contract" in texts(activity) && "Export contract" in texts(activity) }
        Screens.save(activity, "currency-control-contracts")
        // The contracts are parted by a thin line.
        val rows = AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.item.ItemList>().filter { it.isShown }
        val top = { v: android.view.View -> IntArray(2).also(v::getLocationInWindow)[1] }
        assertTrue(rows.size >= 2 && top(rows[1]) - top(rows[0]) - rows[0].height <= 2 * activity.resources.displayMetrics.density)
        Screens.tap(activity, "Services contract")

        // Back on the task with the contract: it can be confirmed without documents.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentConfirmationFragment && "Services contract" in texts(activity) }
        val task = activity.findViewById<android.view.View>(R.id.btnAction)
        AppStart.until { task.isEnabled }
        Screens.save(activity, "currency-control-contract-picked")
        Screens.type(activity.findViewById<android.widget.EditText>(R.id.confirmationInput), "Consulting under the services contract")
        Screens.tap(task)
        AppStart.until { synchronized(store) { issue["status"] == "submitted" } }
        synchronized(store) {
            assertEquals("contract-12", issue["contract_id"])
            assertTrue((issue["files"] as List<*>).isEmpty())
        }
    }

    /** The services tab's currency control tile opens the client's pending task: the incoming transfer's details. */
    @Test
    fun currencyControlTileOpensThePendingTask() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        stub("_stub/currency/incoming", "{\"client_id\":\"$client\",\"amount\":\"640\",\"currency\":\"USD\",\"payer\":\"Alpine Tools GmbH\"}")
        val activity = AppStart.signIn()
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().any { it.event is Event.CurrencyControlFiles } }
        AppStart.openService(activity, Service.Type.FOREIGN_EXCHANGE_CONTROLS)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentConfirmationFragment && texts(activity).any { "Alpine Tools GmbH" in it } }
        Screens.save(activity, "currency-control-tile")
        assertTrue(texts(activity).toString(), activity.getString(R.string.payment_confirmation_empty) !in texts(activity))
    }

    /**
     * A currency account's closing: the client sells most of its dollars on the exchange, which
     * makes the dollar account the home tab's account; its page (a tap on its name there) offers
     * closing. While 100 $ are left the stand-in refuses (have_saldo) and the dialog says so; with
     * the rest sold, the code the stand-in sends closes it and the closed page shows. Back on
     * the rates the dollar's account is gone, and the home tab is on the rouble account again.
     */
    @Test
    fun closesTheDollarAccount() {
        val store = BackendStub.store()
        val dollars = PaymentsEndpoints.DOLLAR_ACCOUNT
        val seeded = synchronized(store) { store.accounts.values.associate { it.number to it.balance } }
        // The bank holds it as an extra account: only such an account's page offers closing (a settlement one's hides it).
        synchronized(store) { store.accountTypes[dollars] = "additional" }
        val activity = AppStart.signIn()
        val account = synchronized(store) { store.accounts.getValue(dollars) }
        /**
         * Sells [amount] dollars from the rates' dollar row, which makes the dollar account the home
         * tab's account; its name there opens its page, whose close button opens the closing screen.
         */
        fun sellAndOpenClosing(amount: Int) {
            val left = synchronized(store) { account.balance.subtract(BigDecimal(amount)) }
            openRates(activity)
            tapRate(activity, "USD")
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.betweenAccountsFragment && "Dollar account" in texts(activity).joinToString() }
            Screens.idle(2000)
            val form = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
            Screens.typeAmount(form, amount.toString())
            Screens.idle(3000)
            Screens.save(activity, "currency-account-sell")
            Screens.tap(form.binding.replenishButton)
            AppStart.until { synchronized(store) { account.balance.compareTo(left) == 0 } }
            Screens.idle(2000)
            AppStart.backTo(activity, R.id.id_7f0a069a, 4)
            AppStart.until { AppStart.all(activity.window.decorView).any { it is HiceBottomNavigationView } }
            Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first().findViewById<android.view.View>(R.id.menuDashboard))
            AppStart.until { "Dollar account" in texts(activity) }
            com.qualeto.android.business.openAccountPage(activity)
            AppStart.until { "Dollar account" in texts(activity) }
            Screens.save(activity, "currency-account-page")
            Screens.tap(AppStart.screen(activity).findViewById<android.view.View>(2131362002))
            check(AppStart.waitFor(activity, R.id.closingAccountFragment))
            Screens.idle(1000)
            Screens.save(activity, "currency-account-closing")
        }
        try {
            // 100 $ are left: the stand-in refuses (have_saldo) and the dialog says so in words.
            sellAndOpenClosing(2400)
            Screens.tap(AppStart.screen(activity).findViewById<android.view.View>(2131362051))
            AppStart.until { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
            val refusal = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            val words = AppStart.all(refusal.window!!.decorView).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
            assertTrue(words.toString(), words.containsAll(listOf(activity.getString(2132017349), activity.getString(2132017348))))
            assertEquals(activity.getString(2132017401), refusal.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).text.toString())
            Screens.save(activity, "currency-account-closing-refused")
            assertEquals("active", synchronized(store) { account.status })
            Screens.tap(refusal.getButton(android.content.DialogInterface.BUTTON_POSITIVE))

            // Back on the home tab, the rest is sold; the account then closes with its code.
            AppStart.backTo(activity, R.id.id_7f0a069a, 3)
            sellAndOpenClosing(100)
            val signInCode = store.lastCode(Store.DEMO_PHONE)
            Screens.tap(AppStart.screen(activity).findViewById<android.view.View>(2131362051))
            AppStart.until { store.lastCode(Store.DEMO_PHONE) != signInCode }
            check(AppStart.waitFor(activity, R.id.closingConfirmationFragment))
            Screens.idle(1000)
            Screens.save(activity, "currency-account-closing-code")
            val code = store.lastCode(Store.DEMO_PHONE)
            AppStart.typeCode(AppStart.screen(activity), code)
            AppStart.until { synchronized(store) { account.status == "marked_for_closed" } }
            check(AppStart.waitFor(activity, R.id.closingProgressFragment))
            Screens.idle(1000)
            Screens.save(activity, "currency-account-closed")
            // The heading stands above its message.
            val top = { id: Int -> IntArray(2).also { AppStart.all(AppStart.screen(activity)).first { v -> v is android.widget.TextView && v.isShown && v.text.toString() == activity.getString(id) }.getLocationInWindow(it) }[1] }
            assertTrue(top(R.string.closing_progress_title) < top(R.string.closing_progress_description))
            AppStart.backTo(activity, R.id.id_7f0a069a, 4)
            AppStart.until { AppStart.all(activity.window.decorView).any { it is HiceBottomNavigationView } }
            openRates(activity)
            AppStart.until { activity.getString(R.string.currency_exchange_currency_no_more) in texts(activity) }
            Screens.save(activity, "currency-account-closed-rates")
            AppStart.backTo(activity, R.id.id_7f0a069a, 4)
            AppStart.until { AppStart.all(activity.window.decorView).any { it is HiceBottomNavigationView } }
            Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first().findViewById<android.view.View>(R.id.menuDashboard))
            val rko = synchronized(store) { store.accounts.getValue(com.qualeto.android.home.HomeStandIn.ACCOUNT) }
            val balance = "%,d ₽".format(java.util.Locale.US, rko.balance.toInt()).replace(',', ' ')
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a && balance in texts(activity) && "0 $" !in texts(activity) }
            Screens.save(activity, "currency-account-closed-home")
        } finally {
            // The class's other journeys start from the seeded accounts.
            synchronized(store) { account.status = "active"; store.accounts.values.forEach { it.balance = seeded.getValue(it.number) }; store.accountTypes[dollars] = "rko" }
        }
    }

    /** Posts [json] to the stand-in's helper [path] (what the bank does on its side). */
    private fun stub(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(Environment().baseUrl + path)
        .post(json.toRequestBody()).build()).execute().close()

    /**
     * Currency control's arrears: the bank records a fine for a late currency-control report; the
     * home ribbon shows the arrears with their sum, and a tap opens the card index that lists it.
     */
    @Test
    fun arrearsFromHomeRibbon() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        stub("_stub/currency/arrear", "{\"client_id\":\"$client\",\"currency\":\"RUB\",\"debt_sum\":\"3200\"," +
            "\"receiver\":\"Customs office 3\",\"description\":\"Fine for a late currency report\",\"government\":false}")
        val activity = AppStart.signIn()
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().any { it.event is Event.Arrears } }
        Screens.save(activity, "currency-arrears-ribbon")
        val ribbon = AppStart.all(activity.window.decorView).filterIsInstance<EventView>().first { it.event is Event.Arrears }
        assertEquals(3200.0, (ribbon.event as Event.Arrears).details?.debtSum)
        Screens.tap(ribbon)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requirementsFragment && "Fine for a late currency report" in texts(activity) }
        Screens.save(activity, "currency-arrears")
        assertTrue(texts(activity).toString(), "Customs office 3" in texts(activity))
        // Nothing failed: the card index's failure view stays hidden.
        assertTrue(AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.view.FailedToLoadPageView>().none { it.isShown })
    }

    /**
     * An incoming dollar transfer whose order the client signs: part of it is sold by law. The
     * order shows on the home ribbon and opens its signing screen, which loads the bank's rate;
     * its Sign row opens the order's document in the device's PDF viewer; the client signs, the stand-in sells the mandatory part at that rate to the rouble account,
     * puts the rest on the dollar account, and the app returns to the home tab.
     */
    @Test
    fun signsTheIncomingTransfersOrder() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        stub("_stub/currency/transfer", "{\"client_id\":\"$client\",\"amount\":\"1500\",\"currency\":\"USD\"," +
            "\"payer\":\"Pacific Export Inc\",\"mandatory_sale_amount\":\"500\"}")
        val issue = synchronized(store) { store.currencyIssues.values.last() }
        val activity = AppStart.signIn()
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().any { it.event is Event.CurrencyControlTransfer } }
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<EventView>().first { it.event is Event.CurrencyControlTransfer })
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.signingOrderFragment && "Pacific Export Inc" in texts(activity) }
        // The bank's rate for the part sold: 500 $ at what the bank pays for a dollar.
        val rate = synchronized(store) { store.exchangeRates.getValue("USD")[1] }
        val sold = rate.multiply(BigDecimal(500)).toInt().toString()
        AppStart.until { texts(activity).any { it.replace(" ", "").startsWith(sold) } }
        Screens.save(activity, "currency-order")
        // The order's Sign row: the order's document from the bank opens in the device's PDF viewer.
        val pm = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        val viewer = android.content.ComponentName("com.example.pdfviewer", "com.example.pdfviewer.View")
        pm.addActivityIfNotPresent(viewer)
        pm.addIntentFilterForActivity(viewer, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataType("application/pdf") })
        val sign = AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.foreign_exchange_transactions.IncomeCurPaymentItemView>().first().binding.actionItem
        assertTrue(sign.isShown && sign.isEnabled)
        Screens.tap(sign)
        var document: android.content.Intent? = null
        AppStart.until { document = AppStart.nextStarted(activity); document != null }
        assertEquals(android.content.Intent.ACTION_VIEW, document!!.action)
        assertEquals("order_${issue["issue_id"]}.pdf", document!!.data!!.lastPathSegment)
        assertTrue(java.io.File(activity.cacheDir, "order_${issue["issue_id"]}.pdf").length() > 0)
        val before = synchronized(store) { store.accounts.values.filter { it.clientId == client }.associate { it.number to it.balance } }
        // The order's confirm button (it acts when its loader animation ends, which Lottie holds in this hidden window).
        val confirm = AppStart.screen(activity).findViewById<com.qualeto.core.ui.widget.PrimaryButton>(R.id.id_7f0a00d8)
        Screens.tap(confirm)
        AppStart.until { confirm.binding.loader.cancelAnimation(); synchronized(store) { issue["status"] == "order_signed" } }
        synchronized(store) {
            val changed = store.accounts.values.filter { it.clientId == client && it.balance.compareTo(before[it.number]) != 0 }
            assertEquals(0, changed.single { it.currency == "USD" }.balance.subtract(before.getValue(changed.single { it.currency == "USD" }.number)).compareTo(BigDecimal(1000)))
            assertEquals(0, changed.single { it.currency == "RUB" }.balance.subtract(before.getValue(changed.single { it.currency == "RUB" }.number)).compareTo(rate.multiply(BigDecimal(500))))
            assertTrue(store.events[client].orEmpty().none { it["id"] == issue["issue_id"] })
        }
        // Signed: the screen closes.
        // Signed: the screen closes to the home tab, which shows the rouble account with the sold part on it.
        val credited = synchronized(store) { store.accounts.values.first { it.clientId == client && it.currency == "RUB" && it.balance.compareTo(before[it.number]) != 0 } }
        val shownBalance = "%,d ₽".format(java.util.Locale.US, credited.balance.toInt()).replace(',', ' ')
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.signingOrderFragment && shownBalance in texts(activity) }
        Screens.save(activity, "currency-order-signed")
        // The class's other journeys start from the seeded balances.
        synchronized(store) { store.accounts.values.filter { it.clientId == client }.forEach { it.balance = before.getValue(it.number) } }
    }

    /**
     * The market moves while the rates are open: the bank's new dollar rate arrives over the
     * exchange WebSocket, the rates screen shows it, and dollars sold from it go at that rate.
     */
    @Test
    fun exchangesAtTheLiveRate() {
        val store = BackendStub.store()
        val activity = AppStart.signIn()
        openRates(activity)
        val old = synchronized(store) { store.exchangeRates.getValue("USD").clone() }
        val seeded = synchronized(store) { store.accounts.values.associate { it.number to it.balance } }
        try {
            // The feed's connection watch may take the first message as its connection event: the market moves twice.
            AppStart.until { BackendStub.ws().connections("/api/v1.38/ws/currency-exchange").isNotEmpty() }
            for (sell in listOf("88", "89")) {
                Thread.sleep(2100)
                stub("_stub/currency/rate", "{\"code\":\"USD\",\"buy\":\"91\",\"sell\":\"$sell\"}")
            }
            AppStart.until { texts(activity).containsAll(listOf("91 ₽", "89 ₽")) }
            Screens.save(activity, "currency-live-rates")
            val page = AppStart.all(shown(activity).requireView()).filterIsInstance<RecyclerView>()
                .first { (it.adapter as? ListDelegationAdapter<*>)?.items?.any { r -> (r as? Rate.Currency)?.code == "USD" } == true }
            @Suppress("UNCHECKED_CAST")
            val usd = (page.adapter as ListDelegationAdapter<List<Any>>).items!!.indexOfFirst { (it as? Rate.Currency)?.code == "USD" }
            Screens.tap(Screens.row(page, usd))
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.betweenAccountsFragment && "Dollar account" in texts(activity).joinToString() }
            Screens.idle(2000)
            val dollars = PaymentsEndpoints.DOLLAR_ACCOUNT
            val before = synchronized(store) { store.accounts.values.associate { it.number to it.balance } }
            val form = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
            Screens.typeAmount(form, "100")
            AppStart.until { texts(activity).any { it.startsWith("8900") && it.endsWith("1 $ = 89 ₽") } }
            Screens.save(activity, "currency-live-exchange")
            // The Send button keeps its size and its word in the window, loading or not.
            form.binding.replenishButton.binding.text.let { assertTrue(it.isShown && it.getGlobalVisibleRect(android.graphics.Rect())) }
            assertTrue(form.binding.replenishButton.height < 100 * activity.resources.displayMetrics.density)
            Screens.tap(form.binding.replenishButton)
            AppStart.until { synchronized(store) { store.accounts[dollars]!!.balance.compareTo(before[dollars]!!.subtract(BigDecimal(100))) == 0 } }
            synchronized(store) {
                val credited = store.accounts.values.single { it.balance.compareTo(before[it.number]) != 0 && it.number != dollars }
                assertEquals(0, before[credited.number]!!.add(BigDecimal(8900)).compareTo(credited.balance))
            }
        } finally {
            // The class's other journeys start from the seeded rate and balances.
            synchronized(store) { store.exchangeRates["USD"] = old; store.accounts.values.forEach { it.balance = seeded.getValue(it.number) } }
        }
    }
}
