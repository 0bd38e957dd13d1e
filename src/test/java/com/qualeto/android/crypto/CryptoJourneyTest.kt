package com.qualeto.android.crypto

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.feature.crypto.wallet.main.WalletMainFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment
import com.qualeto.android.feature.crypto.wallet.main.rates.ExchangeRatesFragment2
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub

/**
 * Area 20 from the program's start: the demo client signs in, opens the digital-currency service
 * from the services tab and lands on the wallet's main screen; its pages (wallet, operations,
 * rates) show what the stand-in holds, and an operation opens from its row. (The limits tab is
 * hidden for a client whose business account is active, as WalletMainPresenter decides.)
 */
class CryptoJourneyTest : AppJourney() {
    /** Once the digital-currency main screen shows the main wallet, clicks the wallet page's [button] (Buy, Sell, Send). */
    private fun walletButton(activity: com.qualeto.android.ui.activity.main.MainActivity, button: Int) {
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        val main = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
        // The wallet tab first: the screen may show another of its pages.
        val tabs = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        Screens.tap(tabs.findViewById<android.view.View>(tabs.menu.getItem(0).itemId))
        Screens.tap(main.childFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
            .requireView().findViewById<android.view.View>(button))
    }

    /** The row of the wallet [name] in the wallet sheet, once it shows. */
    private fun walletRow(sheet: app.ui.sheet.WalletSelectionBottomSheet, name: String): android.view.View {
        val rows = { sheet.binding?.recyclerView?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView } }.orEmpty() }
        fun row() = rows().firstOrNull { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == name } }
        AppStart.until { row()?.isShown == true }
        return row()!!
    }

    /** Signs in and opens the digital-currency service from the services tab. */
    private fun openWallet(): com.qualeto.android.ui.activity.main.MainActivity {
        val activity = AppStart.signIn()
        AppStart.openService(activity, Service.Type.DIGITAL_CURRENCY)
        return activity
    }

    /** The wallet's operations page pulled to refresh, as a user's finger does, once it shows. */
    private fun pullOperations(activity: android.app.Activity, main: WalletMainFragment) {
        val header = { main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single().view
            ?.let { AppStart.all(it) }.orEmpty().filterIsInstance<RefreshHeaderView>().firstOrNull() }
        AppStart.until { header() != null }
        Screens.pull(activity, header()!!.parent as android.view.View)
    }

    @Test
    fun walletMainScreenFromTheServicesTab() {
        val activity = openWallet()

        // The wallet's main screen opens in the tabs on its wallet page: the default wallet.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is WalletMainFragment && it.isResumed } }
        val main = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        // Its coins' rows: each coin's name and its equivalent.
        AppStart.until { Screens.texts(activity).any { it.startsWith("Tether ") && it.any(Char::isDigit) } }
        org.junit.Assert.assertTrue(Screens.texts(activity).none { it.startsWith("http") })
        Screens.save(activity, "crypto-main-wallet")
        // The coin selector button (below the page's actions) reads what it does.
        val wallet = main.childFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        val chooseCoin = wallet.requireView().findViewById<com.qualeto.core.ui.widget.IconButton>(R.id.id_7f0a00ee)
        org.junit.Assert.assertEquals("Show balance in", chooseCoin.getTitle().toString())
        Screens.reach(chooseCoin)
        Screens.save(activity, "crypto-main-coin-button")
        // It opens the currencies' sheet, titled, with their rows and a worded close; USD picked, the balance shows in USD.
        val balance = wallet.requireView().findViewById<android.view.View>(2131361920)
        fun balanceTexts() = AppStart.all(balance).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        AppStart.until { "RUB" in balanceTexts() }
        val rubles = balanceTexts()
        Screens.tap(chooseCoin)
        AppStart.until { wallet.childFragmentManager.fragments.any { it is app.ui.sheet.ItemListBottomSheet } }
        val sheet = wallet.childFragmentManager.fragments.filterIsInstance<app.ui.sheet.ItemListBottomSheet>().single()
        val usd = Screens.row(sheet.binding!!.recyclerView, sheet.items!!.indexOfFirst { it.title == "USD" })
        org.junit.Assert.assertEquals(listOf(activity.getString(R.string.item_list_sheet_title), "RUB", "USD", "EUR", "Close"),
            AppStart.all(sheet.binding!!.root).filter { it.isShown && it is android.widget.TextView && it.text.isNotBlank() }.map { (it as android.widget.TextView).text.toString() })
        Screens.reach(sheet.binding!!.button)
        Screens.save(activity, "crypto-main-currency-sheet", sheet.dialog)
        Screens.tap(usd)
        AppStart.until { "USD" in balanceTexts() }
        org.junit.Assert.assertNotEquals(rubles.filter { it.any(Char::isDigit) }, balanceTexts().filter { it.any(Char::isDigit) })
        Screens.save(activity, "crypto-main-balance-in-usd")
        BackendStub.store().cryptoDefaultCurrency.clear() // the class's later journeys start from roubles

        // An exchange the client made meanwhile (on another device; the bank holds it) shows on the
        // operations page once it is pulled to refresh (the pages are made with the screen).
        standin.backend.CryptoEndpoints.exchanged(BackendStub.store(), CryptoStandIn.client, "WBTC", "WETH", java.math.BigDecimal("0.0002"))
        standin.backend.CryptoEndpoints.exchanged(BackendStub.store(), CryptoStandIn.client, "USDT", "WETH", java.math.BigDecimal("10"))
        val tabs = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        Screens.tap(tabs.findViewById<android.view.View>(2131363213))
        pullOperations(activity, main)
        AppStart.until { "Exchange USDT to WETH" in Screens.texts(activity) }
        // The operations stand under their day's header: the first, above today's exchange, reads today's date.
        val today = java.text.SimpleDateFormat("d MMMM yyyy", java.util.Locale("ru", "RU")).format(java.util.Date())
        val operationsPage = main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single().requireView()
        val operationsList = operationsPage.findViewById<RecyclerView>(2131363539)
        val dayHeader = Screens.row(operationsList, 0)
        AppStart.until { AppStart.all(dayHeader).any { it.isShown && it is android.widget.TextView && it.text.toString() == today } }
        // Each row reads its amount as the bank holds it: "0.0002 WBTC", "10 USDT", never "2.0E-4" or "10.0".
        AppStart.until { Screens.texts(activity).containsAll(listOf("10 USDT", "0.0002 WBTC")) }
        org.junit.Assert.assertEquals(emptyList<String>(), Screens.texts(activity).filter { Regex("E-|\\.0 [A-Z]+$").containsMatchIn(it) })
        // The pull's refresh ends with the list back under the toolbar (no empty band above it); a header is its
        // date alone, and no wordless line stands on the page (the rows' icons are the stand-in's links).
        AppStart.until { operationsList.top == 0 && (operationsList.parent as android.view.View).top == operationsPage.findViewById<android.view.View>(2131364081).bottom }
        org.junit.Assert.assertEquals(emptyList<android.view.View>(), AppStart.all(dayHeader).filter { blank(it) })
        org.junit.Assert.assertEquals(emptyList<android.view.View>(), AppStart.all(operationsPage).filter { blank(it) && it.id != R.id.icon && !isInToolbar(it) })
        Screens.save(activity, "crypto-main-operations")

        // The rates page: the coins at their rouble rate.
        Screens.tap(tabs.findViewById<android.view.View>(R.id.menuDashboard))
        Screens.idle(500)
        val rates = main.childFragmentManager.fragments.filterIsInstance<ExchangeRatesFragment2>().single()
        val rows = rates.requireView().findViewById<RecyclerView>(2131363514)
        AppStart.until { (rows.adapter as AsyncListDifferDelegationAdapter<Any>).items.orEmpty().any { it is Rate.Currency && it.code == "WETH" } }
        Screens.save(activity, "crypto-main-rates")

        // One operation: a tap on its row opens it.
        Screens.tap(tabs.findViewById<android.view.View>(2131363213))
        Screens.idle(500)
        val operations = main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single()
        Screens.tap(Screens.row(operations.requireView().findViewById<RecyclerView>(2131363539), 1))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.cryptoOperationFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is CryptoOperationFragment && it.isResumed } }
        val operation = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<CryptoOperationFragment>().single()
        AppStart.until { operation.requireView().findViewById<android.widget.TextView>(2131364232).text.toString() == "Exchange USDT to WETH" }
        // Its details: what the exchange gave and what it took.
        AppStart.until { Screens.texts(activity).map { it.replace('\u00a0', ' ') }.containsAll(listOf(activity.getString(R.string.operation_viewer_received_amount),
            activity.getString(R.string.operation_viewer_exchange_commission), "0,10 USDT")) }
        org.junit.Assert.assertFalse(activity.getString(R.string.try_again) in Screens.texts(activity))
        // Each of its rows is a label over its value: the exchange's network (its coin's, as the bank names it) too.
        val details = operation.requireView().findViewById<RecyclerView>(2131363538)
        AppStart.until { details.childCount >= 3 && AppStart.all(details).none { blank(it) } }
        Screens.save(activity, "crypto-operation")
    }

    @Test
    fun buyingACoinFromTheStandInCoinsToItsEnd() {
        val activity = openWallet()
        // "Buy": the client passed the partner's check, so the coin list opens with the coins the
        // stand-in sells; a coin opens the address of the wallet to buy into.
        walletButton(activity, 2131364156)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.coinSelectionFragment }
        AppStart.until { "Wrapped Bitcoin" in Screens.texts(activity) && "USDT" in Screens.texts(activity) }
        Screens.save(activity, "crypto-buy-coins")
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        val coins = screen().findViewById<RecyclerView>(2131363460)
        Screens.tap(Screens.row(coins, 0).findViewById<android.view.View>(R.id.itemList))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletAddressFragment }

        // An address of no network the stand-in serves: the field says so.
        AppStart.until { screen().findViewById<android.view.View>(R.id.addressInput) != null }
        val address = screen()
        // The page opens with nothing failed, a hinted field and Continue off until an address is typed.
        val continueButton = address.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton
        Screens.idle(500)
        org.junit.Assert.assertFalse(address.findViewById<android.view.View>(R.id.failedToLoadPage).isShown)
        org.junit.Assert.assertFalse(activity.getString(R.string.try_again) in Screens.texts(activity))
        org.junit.Assert.assertEquals("Wallet address", address.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.addressInputLayout).hint?.toString())
        org.junit.Assert.assertFalse(continueButton.isEnabled)
        // The address is the page's one field: no bare input stands above it.
        org.junit.Assert.assertEquals(1, AppStart.all(address).count { it is android.widget.EditText && it.isShown })
        Screens.save(activity, "crypto-buy-address-empty")
        Screens.type(address.findViewById<android.widget.EditText>(R.id.addressInput), "TQ")
        AppStart.until { continueButton.isEnabled }
        Screens.type(address.findViewById<android.widget.EditText>(R.id.addressInput), "not-an-address")
        Screens.tap(address.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        val layout = address.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.addressInputLayout)
        AppStart.until { layout.error?.toString() == activity.getString(R.string.error_invalid_network) }
        Screens.save(activity, "crypto-buy-address")

        // An outside wallet on Tron: the stand-in names its network, the confirmation shows it.
        Screens.type(address.findViewById<android.widget.EditText>(R.id.addressInput), "TQexternalWallet0000000000000000001")
        Screens.tap(address.findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.confirmOperationFragment }
        AppStart.until { "TRC20" in Screens.texts(activity) && "TQexternalWallet0000000000000000001" in Screens.texts(activity) }
        Screens.save(activity, "crypto-buy-confirm")

        // The sum: the stand-in prices it from the rouble account by partner; the order buys the coin.
        AppStart.until { screen().findViewById<android.view.View>(2131362008) != null }
        Screens.tap(screen().findViewById<android.view.View>(2131362008))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.buyingCryptoFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view?.findViewById<android.view.View>(R.id.amountInput) != null }
        val buying = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        val account = BackendStub.store().accountsOf(CryptoStandIn.client.id).first { it.currency == "RUB" }
        val before = account.balance
        // The empty amount field is named above its box.
        AppStart.until { activity.getString(R.string.replenishment_amount_label) in Screens.texts(activity) }
        // Before a sum nothing is priced: no "Choose how to buy" heading without its options and no wordless band.
        val page = buying.requireView().findViewById<android.view.View>(R.id.scrollView)
        val sections = { ((page as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).let { content -> (0 until content.childCount).map(content::getChildAt) } }
        org.junit.Assert.assertEquals(emptyList<android.view.View>(), sections().filter { blank(it) || it.id == R.id.caption && it.isShown })
        Screens.save(activity, "crypto-buy-sum-empty")
        // Copy is off until a sum is quoted, and reads so: its text takes another colour once on.
        val copy = buying.requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton
        val off = copy.currentTextColor.also { org.junit.Assert.assertFalse(copy.isEnabled) }
        Screens.type(buying.requireView().findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(R.id.amountInput).binding.editText, "1000")
        val button = buying.requireView().findViewById<android.view.View>(R.id.button)
        // Two partners priced (the first chosen); the fee of the chosen one is the field's hint.
        val partners = buying.requireView().findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { button.isEnabled && (partners.adapter as recyclerview.ItemAdapter).getData().orEmpty().map { it.title } == listOf("From the account", "Over a partner") }
        AppStart.until { "Fee 1.5%, network 1 USDT" in Screens.texts(activity) }
        org.junit.Assert.assertTrue(copy.isEnabled && copy.currentTextColor != off && copy.currentTextColor == copy.textColors.defaultColor)
        // The page shows no wordless line or band: the partner rows stand apart by a thin line, and below Continue
        // only its Copy bar shows.
        org.junit.Assert.assertEquals(emptyList<android.view.View>(), sections().filter { blank(it) } + AppStart.all(partners).filter { blank(it) })
        val partnerRows = (0 until partners.adapter!!.itemCount).map { Screens.row(partners, it) }
        partnerRows.zipWithNext().forEach { (a, b) -> org.junit.Assert.assertTrue(b.top - a.bottom <= Math.ceil(activity.resources.displayMetrics.density.toDouble())) }
        fun bottom(v: android.view.View) = IntArray(2).also(v::getLocationInWindow)[1] + v.height
        val copyBar = buying.requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar)
        org.junit.Assert.assertEquals(emptyList<android.view.View>(), AppStart.all(buying.requireView())
            .filter { it.isShown && it.height > 0 && bottom(it) - it.height >= bottom(button) && generateSequence(it) { v -> v.parent as? android.view.View }.none { v -> v === copyBar } })
        Screens.save(activity, "crypto-buy-sum")
        // Copy puts the address the coins go to on the clipboard.
        Screens.tap(copyBar.binding.secondButton)
        org.junit.Assert.assertEquals("TQexternalWallet0000000000000000001",
            activity.getSystemService(android.content.ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString())
        Screens.tap(button)
        AppStart.until { BackendStub.store().cryptoOperations.any { it["description"] == "Purchase of USDT" && it["status"] == "accepted" } }
        AppStart.until { account.balance.compareTo(before.subtract(java.math.BigDecimal("1000"))) == 0 }
        AppStart.until { activity.getString(R.string.transfer_sendinginfo) in Screens.texts(activity) }

        // Back on the wallet's main screen, the operations page lists the purchase.
        AppStart.pressBackUntil(activity, 4) { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is WalletMainFragment && it.isResumed } }
        val main2 = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
        Screens.tap(main2.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<android.view.View>(2131363213))
        AppStart.until { main2.childFragmentManager.fragments.any { it is CryptoOperationsFragment && it.view != null } }
        pullOperations(activity, main2)
        AppStart.until { "Purchase of USDT" in Screens.texts(activity) }
        Screens.save(activity, "crypto-buy-done")
    }

    @Test
    fun buyingOverThePartnerIsConfirmedOnItsPage() {
        val activity = openWallet()
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        fun at(destination: Int) = AppStart.until {
            AppStart.tabs(activity).currentDestination?.id == destination &&
                AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view != null
        }
        // Buy USDT to an outside Tron wallet: coin, address, confirmation, then the sum.
        walletButton(activity, 2131364156)
        at(R.id.coinSelectionFragment)
        AppStart.until { "USDT" in Screens.texts(activity) }
        Screens.tap(Screens.row(screen().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        at(R.id.walletAddressFragment)
        AppStart.until { screen().findViewById<android.view.View>(R.id.addressInput) != null }
        Screens.type(screen().findViewById<android.widget.EditText>(R.id.addressInput), "TQexternalWallet0000000000000000001")
        Screens.tap(screen().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        at(R.id.confirmOperationFragment)
        AppStart.until { screen().findViewById<android.view.View>(2131362008) != null && "TRC20" in Screens.texts(activity) }
        Screens.tap(screen().findViewById<android.view.View>(2131362008))
        at(R.id.buyingCryptoFragment)
        AppStart.until { screen().findViewById<android.view.View>(R.id.amountInput) != null }
        val buying = screen()
        Screens.type(buying.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(R.id.amountInput).binding.editText, "1000")
        val partners = buying.findViewById<RecyclerView>(R.id.recycler)
        AppStart.until { (partners.adapter as recyclerview.ItemAdapter).getData().orEmpty().size == 2 }

        // The imex partner, its row tapped by its words: the order waits for its confirmation on the partner's page.
        AppStart.until { "Over a partner" in Screens.texts(activity) }
        Screens.tap(activity, "Over a partner")
        val button = buying.findViewById<android.view.View>(R.id.button)
        AppStart.until { button.isEnabled && (partners.adapter as recyclerview.ItemAdapter).getData()!!.single { it.isSelected }.title == "Over a partner" &&
            AppStart.all(partners).filterIsInstance<android.widget.RadioButton>().single { it.text.toString() == "Over a partner" }.isChecked }
        partners.jumpDrawablesToCurrentState() // the radios' check animation, which no render thread runs here
        Screens.save(activity, "crypto-buy-partners")
        Screens.tap(button)
        at(R.id.imexConfirmationFragment)
        AppStart.until { screen().findViewById<android.view.View>(R.id.button) != null }
        val order = BackendStub.store().cryptoOperations.single { it["description"] == "Purchase of USDT" }
        org.junit.Assert.assertEquals("pending", order["status"])
        val confirmation = screen()
        AppStart.until { confirmation.findViewById<android.view.View>(R.id.button).isEnabled }
        Screens.save(activity, "crypto-imex-confirmation")
        Screens.tap(confirmation.findViewById<android.view.View>(R.id.button))

        // The partner's page, as a browser would open it; its redirect ends the web view's part.
        at(R.id.imexConfirmationWebFragment)
        AppStart.until { screen().findViewById<android.view.View>(2131364663) != null }
        val web = screen().findViewById<android.webkit.WebView>(2131364663)
        followPartnerRedirect(web)
        at(R.id.imexResultFragment)
        AppStart.until { activity.getString(R.string.imex_result_title_success) in Screens.texts(activity) }
        org.junit.Assert.assertEquals("accepted", order["status"])
        Screens.save(activity, "crypto-imex-result")
    }

    @Test
    fun buyingToARecentWalletOnAnotherNetwork() {
        // The client sent coins to an outside address before: the bank lists it among his recent recipients.
        val recent = "TQrecentRecipient00000000000000003"
        synchronized(BackendStub.store()) { BackendStub.store().cryptoRecent.computeIfAbsent(CryptoStandIn.client.id) { ArrayList() }.add(0, recent) }
        try {
            val activity = openWallet()
            fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
            fun at(destination: Int) = AppStart.until {
                AppStart.tabs(activity).currentDestination?.id == destination &&
                    AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view != null
            }
            // Buy USDT to a typed outside address, up to its confirmation.
            walletButton(activity, 2131364156)
            at(R.id.coinSelectionFragment)
            AppStart.until { "USDT" in Screens.texts(activity) }
            Screens.tap(Screens.row(screen().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
            at(R.id.walletAddressFragment)
            AppStart.until { screen().findViewById<android.view.View>(R.id.addressInput) != null }
            Screens.type(screen().findViewById<android.widget.EditText>(R.id.addressInput), "TQexternalWallet0000000000000000001")
            Screens.tap(screen().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
            at(R.id.confirmOperationFragment)
            AppStart.until { "TRC20" in Screens.texts(activity) }

            // The address row opens the recipients: the client's own wallets and the recent ones.
            val addressRow = screen().findViewById<android.view.View>(2131362949)
            assertTrue(addressRow.isShown)
            Screens.tap(addressRow)
            at(R.id.recentWalletsFragment)
            AppStart.until { Screens.texts(activity).containsAll(listOf("Main wallet", "Savings", recent)) }
            Screens.save(activity, "crypto-buy-recent-wallets")
            fun recipient(name: String) = screen().findViewById<RecyclerView>(R.id.recyclerView).let { rows ->
                (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                    .first { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == name } } }

            // One's own Savings first: the sum's page names it as where the coins go; then back to the recipients.
            Screens.tap(recipient("Savings"))
            at(R.id.confirmOperationFragment)
            AppStart.until { screen().findViewById<android.view.View>(2131362008) != null && Screens.texts(activity).any { "Savings" in it } }
            Screens.tap(screen().findViewById<android.view.View>(2131362008))
            at(R.id.buyingCryptoFragment)
            AppStart.until { activity.getString(R.string.crypto_partner_fee, "Savings") in Screens.texts(activity) }
            Screens.save(activity, "crypto-buy-own-wallet")
            // One's own wallet's row, under the amount, has no wordless band.
            org.junit.Assert.assertEquals(emptyList<android.view.View>(), AppStart.all(screen().findViewById(R.id.item)).filter { blank(it) })
            AppStart.pressBackUntil(activity, 3) { AppStart.tabs(activity).currentDestination?.id == R.id.recentWalletsFragment }
            at(R.id.recentWalletsFragment)
            AppStart.until { recent in Screens.texts(activity) }
            val row = recipient(recent)
            assertTrue(row.isShown)
            Screens.tap(row)

            // The confirmation again, for the recent address; its network row opens the coin's networks.
            at(R.id.confirmOperationFragment)
            AppStart.until { recent in Screens.texts(activity) && "TRC20" in Screens.texts(activity) }
            val networkRow = screen().findViewById<android.view.View>(2131362971)
            assertTrue(networkRow.isShown)
            Screens.tap(networkRow)
            at(R.id.networkSelectionFragment)
            AppStart.until { Screens.texts(activity).containsAll(listOf("TRC20", "ERC20")) }
            assertTrue(listOf(R.id.id_7f0a010e, R.id.id_7f0a0170).none { screen().findViewById<android.view.View>(it).isShown })
            Screens.save(activity, "crypto-buy-networks")
            val networks = screen().findViewById<RecyclerView>(2131363460)
            val erc = (0 until networks.adapter!!.itemCount).mapNotNull { networks.findViewHolderForAdapterPosition(it)?.itemView }
                .first { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == "ERC20" } }
            assertTrue(erc.isShown)
            Screens.tap(erc)

            // The confirmation with both picks; the purchase goes to the recent address over Ethereum.
            at(R.id.confirmOperationFragment)
            AppStart.until { recent in Screens.texts(activity) && "ERC20" in Screens.texts(activity) && "TRC20" !in Screens.texts(activity) }
            Screens.save(activity, "crypto-buy-recent-confirm")
            AppStart.until { screen().findViewById<android.view.View>(2131362008) != null }
            Screens.tap(screen().findViewById<android.view.View>(2131362008))
            at(R.id.buyingCryptoFragment)
            AppStart.until { screen().findViewById<android.view.View>(R.id.amountInput) != null }
            val buying = screen()
            Screens.type(buying.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(R.id.amountInput).binding.editText, "1000")
            val button = buying.findViewById<android.view.View>(R.id.button)
            AppStart.until { button.isEnabled && "Fee 1.5%, network 5 USDT" in Screens.texts(activity) }
            Screens.tap(button)
            AppStart.until { BackendStub.store().cryptoOperations.any { it["address"] == recent && it["network"] == "ERC20" && it["status"] == "accepted" } }
        } finally {
            synchronized(BackendStub.store()) { BackendStub.store().cryptoRecent[CryptoStandIn.client.id]?.remove(recent) }
        }
    }

    @Test
    fun anImexOrderLeftUnconfirmedIsConfirmedFromTheWalletsEvent() {
        val activity = openWallet()
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        // The wallet screen's event: a purchase over the partner that waits for its confirmation.
        val order = BackendStub.store().cryptoOperations.single { it["description"] == "Purchase of WETH" && it["status"] == "pending" }
        fun event() = AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.events.EventView>()
            .firstOrNull { it.event is com.qualeto.android.domain.entity.event.Event.ImexBuyCyneNix }
        AppStart.until { event() != null }
        Screens.save(activity, "crypto-imex-event")
        Screens.tap(event()!!)

        // The operation, loaded by its id, offers to go on with the partner.
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is CryptoOperationFragment && it.isResumed } }
        val go = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<CryptoOperationFragment>().single()
            .requireView().findViewById<android.view.View>(2131362008)
        AppStart.until { go.isShown && "Purchase of WETH" in Screens.texts(activity) }
        Screens.tap(go)

        // The confirmation's instruction, loaded for the operation: the wallet the coin goes to.
        fun <T : androidx.fragment.app.Fragment> shown(type: Class<T>): T? = AppStart.tabsHost(activity).childFragmentManager.fragments
            .filterIsInstance(type).firstOrNull { it.isResumed && it.view != null }
        AppStart.until { shown(com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment::class.java) != null }
        val confirmation = shown(com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment::class.java)!!.requireView()
        val main = BackendStub.store().cryptoWallets.values.single { it.name == "Main wallet" }
        val before = main.balances["WETH"]!!.toDouble()
        AppStart.until { confirmation.findViewById<android.widget.TextView>(R.id.addressTextView).text.toString() == main.address }
        Screens.save(activity, "crypto-imex-instruction")
        Screens.tap(confirmation.findViewById<android.view.View>(R.id.button))

        // The partner's page confirms the order; its redirect shows the result.
        AppStart.until { shown(com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment::class.java) != null }
        val web = shown(com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment::class.java)!!
            .requireView().findViewById<android.webkit.WebView>(2131364663)
        followPartnerRedirect(web)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.imexResultFragment }
        AppStart.until { activity.getString(R.string.imex_result_title_success) in Screens.texts(activity) }
        org.junit.Assert.assertEquals("accepted", order["status"])
        org.junit.Assert.assertEquals(before + 0.01, main.balances["WETH"]!!.toDouble(), 1e-9)
        Screens.save(activity, "crypto-imex-event-result")
    }

    @Test
    fun withdrawalAsksForTheWalletOfTheCoin() {
        val activity = openWallet()
        // "Sell": a coin, then the client's wallets holding it, as the stand-in counts them.
        walletButton(activity, 2131364472)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.coinSelectionFragment }
        val screen = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        AppStart.until { "USDT" in Screens.texts(activity) }
        Screens.tap(Screens.row(screen.requireView().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        AppStart.until { screen.childFragmentManager.fragments.any { it is app.ui.sheet.WalletSelectionBottomSheet } }
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<app.ui.sheet.WalletSelectionBottomSheet>().single()
        val held = BackendStub.store().cryptoWallets.values.filter { it.balances.containsKey("USDT") }
        org.junit.Assert.assertEquals(held.map { it.name to it.balances["USDT"]!!.toDouble() }, sheet.wallets!!.map { it.walletName to it.balance })
        org.junit.Assert.assertEquals(listOf("Main wallet", "Savings"), held.map { it.name })
        walletRow(sheet, "Main wallet")
        org.junit.Assert.assertEquals(listOf(activity.getString(R.string.crypto_wallet_selection_title), "Back", "Close"),
            sheet.binding!!.let { listOf(it.titleText.text.toString(), it.backButton.getTitle().toString(), it.closeButton.getTitle().toString()) })
        Screens.save(activity, "crypto-withdraw-wallets", sheet.dialog)

        // The main wallet: the withdrawal's confirmation with the coin's network and its commission.
        Screens.tap(walletRow(sheet, "Main wallet"))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.confirmWithdrawalFragment }
        AppStart.until { "TRC20" in Screens.texts(activity) && Screens.texts(activity).any { "Main wallet" in it } }
        Screens.save(activity, "crypto-withdraw-confirm")
    }

    @Test
    fun withdrawalSellsTheAmountFromTheWallet() {
        val activity = openWallet()
        walletButton(activity, 2131364472)
        AppStart.until { "USDT" in Screens.texts(activity) }
        val coins = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        Screens.tap(Screens.row(coins.requireView().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        AppStart.until { coins.childFragmentManager.fragments.any { it is app.ui.sheet.WalletSelectionBottomSheet } }
        val sheet = coins.childFragmentManager.fragments.filterIsInstance<app.ui.sheet.WalletSelectionBottomSheet>().single()
        Screens.tap(walletRow(sheet, "Main wallet"))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.confirmWithdrawalFragment }
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        AppStart.until { screen().view?.findViewById<android.view.View>(2131362008) != null }
        Screens.tap(screen().requireView().findViewById<android.view.View>(2131362008))

        // The amount: the stand-in prices the sale into the rouble account, then sells it from the main wallet.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.withdrawalFragment }
        AppStart.until { screen() is com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment && screen().view != null }
        val withdrawal = screen() as com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
        val from = BackendStub.store().cryptoWallets.values.single { it.name == "Main wallet" }
        val before = from.balances["USDT"]!!.toDouble()
        Screens.type(withdrawal.requireView().findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(R.id.amountInput).binding.editText, "10")
        val button = withdrawal.requireView().findViewById<android.view.View>(R.id.primaryButton)
        AppStart.until { button.isEnabled && "891" in Screens.texts(activity).joinToString() }
        // Continue shows once: the bar under the page offers only its Back.
        org.junit.Assert.assertEquals(1, Screens.texts(activity).count { it == activity.getString(R.string.button_continue) })
        val bar = withdrawal.requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding
        org.junit.Assert.assertTrue(bar.firstButton.isShown && bar.firstButton.isEnabled && bar.firstButton.text.toString() == "Back" && !bar.secondButton.isShown)
        Screens.save(activity, "crypto-withdraw-amount")
        Screens.tap(button)
        AppStart.until { from.balances["USDT"]!!.toDouble() == before - 10.0 }
        AppStart.until { BackendStub.store().cryptoOperations.any { it["description"] == "Sale of USDT" && it["wallet_id"] == from.id } }
        // The sale made, the screen goes back to the wallet's main screen.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        Screens.save(activity, "crypto-withdraw-done")
    }

    @Test
    fun aSaleFromAnOutsideWalletShowsWhereToSendTheCoins() {
        // The bank holds the client's sale of 10 USDT from an outside wallet (started on another
        // device), waiting for the coins at its deposit address.
        val deposit = "TQbankDepositJourney0000000000001"
        val sale = synchronized(BackendStub.store()) {
            val store = BackendStub.store()
            java.util.HashMap(store.cryptoOperations.first { it["description"] == "Top-up of Main wallet" }).apply {
                put("operation_id", "op" + store.nextId()); put("direction", "outgoing"); put("status", "pending")
                put("payment_type", "fiat"); put("amount", java.math.BigDecimal("10")); put("description", "Sale of USDT")
                put("wallet_id", null); put("address", null); put("time", standin.backend.Store.now())
                put("created_operation", mapOf("qr_code" to java.util.Base64.getEncoder().encodeToString(deposit.toByteArray()),
                    "amount" to java.math.BigDecimal("10"), "currency" to "USDT", "receiver_address" to deposit, "time_to_receive" to 30,
                    "expiration_date" to java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", java.util.Locale.ROOT)
                        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(standin.backend.Store.now() + 30 * 60_000L)),
                    "network" to "TRC20"))
                store.cryptoOperations.add(this)
            }
        }
        try {
            val activity = openWallet()
            AppStart.until { "Main wallet" in Screens.texts(activity) }
            val main = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
            // The operations page: the sale's row opens the screen of the coins it waits for.
            Screens.tap(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<android.view.View>(2131363213))
            AppStart.until { main.childFragmentManager.fragments.any { it is CryptoOperationsFragment && it.view != null } }
            val rows = main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single()
                .requireView().findViewById<RecyclerView>(2131363539)
            fun saleRow() = (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == "Sale of USDT" } }
            AppStart.until { saleRow() != null }
            assertTrue(saleRow()!!.isShown)
            Screens.tap(saleRow()!!)

            // The address to send the coins to, the sum and the network, with the time left.
            AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.externalWalletWithdrawalFragment }
            fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
            AppStart.until { screen().view != null && deposit in Screens.texts(activity) && "TRC20" in Screens.texts(activity) }
            AppStart.until { Screens.texts(activity).any { "10" in it && "USDT" in it } }
            Screens.save(activity, "crypto-sale-outside-deposit")

            // The address row copies the address.
            val addressRow = screen().requireView().findViewById<android.view.View>(R.id.addressItem)
            assertTrue(addressRow.isShown)
            Screens.tap(addressRow)
            val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
            AppStart.until { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == deposit }
        } finally {
            synchronized(BackendStub.store()) { BackendStub.store().cryptoOperations.remove(sale) }
        }
    }

    @Test
    fun transferToAnOutsideWalletGoesThroughTheStandIn() {
        val activity = openWallet()
        // "Send": a coin, an outside address, its confirmation; its button loads the wallets to send from.
        walletButton(activity, 2131364578)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.coinSelectionFragment }
        AppStart.until { "USDT" in Screens.texts(activity) }
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        Screens.tap(Screens.row(screen().requireView().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletAddressFragment }
        AppStart.until { screen().view?.findViewById<android.view.View>(R.id.addressInput) != null }
        Screens.type(screen().requireView().findViewById<android.widget.EditText>(R.id.addressInput), "TQexternalWallet0000000000000000001")
        Screens.tap(screen().requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.confirmOperationFragment }
        AppStart.until { screen().view?.findViewById<android.view.View>(2131362008) != null }
        Screens.tap(screen().requireView().findViewById<android.view.View>(2131362008))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.transferCryptoFragment }

        // "The recipient gets": the amount is what arrives, checked by the stand-in, then sent from the main
        // wallet, which gives it and the network's commission; the screen goes back to the wallet.
        val transfer = AppStart.tabsHost(activity).childFragmentManager.fragments
            .filterIsInstance<com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment>().single()
        val from = BackendStub.store().cryptoWallets.values.single { it.name == "Main wallet" }
        val before = from.balances["USDT"]!!.toDouble()
        Screens.tap(transfer.requireView().findViewById<android.view.View>(2131362032)) // "The recipient gets"
        // Half a coin, typed with a dot: the field keeps it as 0,5.
        val amount = transfer.requireView().findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(2131362623)
        Screens.type(amount.binding.editText, "0.5")
        AppStart.until { amount.getText() == "0,5" }
        val bar = transfer.requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(2131362160)
        AppStart.until { bar.binding.secondButton.isEnabled && "Network commission" in Screens.texts(activity).joinToString() }
        Screens.save(activity, "crypto-transfer")
        Screens.tap(bar.binding.secondButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        val sent = BackendStub.store().cryptoOperations.last { it["description"] == "Transfer of USDT" }
        org.junit.Assert.assertEquals(0.5, ((sent["received_amount"] as Map<*, *>)["value"] as java.math.BigDecimal).toDouble(), 1e-9)
        org.junit.Assert.assertEquals(before - (sent["amount"] as java.math.BigDecimal).toDouble(), from.balances["USDT"]!!.toDouble(), 1e-9)
        assertTrue((sent["amount"] as java.math.BigDecimal).toDouble() > 0.5)

        // Again with "The recipient gets" switched back to "I send": the wallet gives just the amount.
        val transfer2 = toOutsideWallet(activity, 2131364578, R.id.transferCryptoFragment)
        Screens.tap(transfer2.findViewById<android.view.View>(2131362032))
        Screens.tap(transfer2.findViewById<android.view.View>(R.id.btn_max_amount)) // "I send"
        val before2 = from.balances["USDT"]!!.toDouble()
        Screens.type(transfer2.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(2131362623).binding.editText, "0.5")
        val bar2 = transfer2.findViewById<com.qualeto.core.ui.widget.ButtonBar>(2131362160)
        AppStart.until { bar2.binding.secondButton.isEnabled }
        Screens.save(activity, "crypto-transfer-send")
        Screens.tap(bar2.binding.secondButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        org.junit.Assert.assertEquals(before2 - 0.5, from.balances["USDT"]!!.toDouble(), 1e-9)
    }

    /** From the wallet's main screen, [button] (Buy or Send), USDT and the outside Tron wallet: the sum's screen. */
    private fun toOutsideWallet(activity: com.qualeto.android.ui.activity.main.MainActivity, button: Int, destination: Int): android.view.View {
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        fun at(id: Int) = AppStart.until { AppStart.tabs(activity).currentDestination?.id == id && screen().view != null }
        walletButton(activity, button)
        at(R.id.coinSelectionFragment)
        AppStart.until { "USDT" in Screens.texts(activity) }
        Screens.tap(Screens.row(screen().requireView().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        at(R.id.walletAddressFragment)
        AppStart.until { screen().view?.findViewById<android.view.View>(R.id.addressInput) != null }
        Screens.type(screen().requireView().findViewById<android.widget.EditText>(R.id.addressInput), "TQexternalWallet0000000000000000001")
        Screens.tap(screen().requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        at(R.id.confirmOperationFragment)
        AppStart.until { screen().view?.findViewById<android.view.View>(2131362008) != null }
        Screens.tap(screen().requireView().findViewById<android.view.View>(2131362008))
        at(destination)
        return screen().requireView()
    }

    /** Buys 1000 roubles of USDT (Continue stays off until the stand-in's quote) and goes back to the wallet. */
    private fun buyUsdt(activity: com.qualeto.android.ui.activity.main.MainActivity, bought: Int) {
        val buying = toOutsideWallet(activity, 2131364156, R.id.buyingCryptoFragment)
        val button = buying.findViewById<android.view.View>(R.id.button)
        Screens.type(buying.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(R.id.amountInput).binding.editText, "1000")
        org.junit.Assert.assertFalse(button.isEnabled)
        AppStart.until { button.isEnabled }
        Screens.tap(button)
        AppStart.until { BackendStub.store().cryptoOperations.count { it["description"] == "Purchase of USDT" && it["status"] == "accepted" } == bought }
        AppStart.pressBackUntil(activity, 4) { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
    }

    @Test
    fun buyTransferAndBuyAgainInOneSignIn() {
        val activity = openWallet()
        val bought = BackendStub.store().cryptoOperations.count { it["description"] == "Purchase of USDT" && it["status"] == "accepted" }
        buyUsdt(activity, bought + 1)
        // A transfer of half a coin, then a second purchase: each order has its own intent.
        val transfer = toOutsideWallet(activity, 2131364578, R.id.transferCryptoFragment)
        val from = BackendStub.store().cryptoWallets.values.single { it.name == "Main wallet" }
        val before = from.balances["USDT"]!!.toDouble()
        Screens.type(transfer.findViewById<com.qualeto.core.ui.widget.replenishment.AmountInputEditText>(2131362623).binding.editText, "0.5")
        val bar = transfer.findViewById<com.qualeto.core.ui.widget.ButtonBar>(2131362160)
        AppStart.until { bar.binding.secondButton.isEnabled }
        Screens.tap(bar.binding.secondButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.walletMainFragment }
        org.junit.Assert.assertEquals(before - 0.5, from.balances["USDT"]!!.toDouble(), 1e-9)
        buyUsdt(activity, bought + 2)
        Screens.save(activity, "crypto-bought-again")
    }

    @Test
    fun anOperationOverTheLimitOpensTheLimits() {
        val activity = openWallet()
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        val main = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()
        // The operations page: the stand-in holds a top-up worth more roubles than the monthly limit.
        Screens.tap(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<android.view.View>(2131363213))
        AppStart.until { main.childFragmentManager.fragments.any { it is CryptoOperationsFragment && it.view != null } }
        val rows = main.childFragmentManager.fragments.filterIsInstance<CryptoOperationsFragment>().single()
            .requireView().findViewById<RecyclerView>(2131363539)
        fun heldRow() = (0 until (rows.adapter?.itemCount ?: 0)).map { Screens.row(rows, it) }
            .firstOrNull { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == "Incoming WBTC" } }
        AppStart.until { heldRow() != null }
        Screens.tap(heldRow()!!)

        // The operation says the limit is exceeded; its button opens the limits screen.
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.fragments.any { it is CryptoOperationFragment && it.isResumed } }
        val operation = AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<CryptoOperationFragment>().single()
        val raise = operation.requireView().findViewById<android.view.View>(2131362009)
        AppStart.until { raise.isShown }
        Screens.save(activity, "crypto-limit-exceeded")
        Screens.tap(raise)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.limitsFragment }
        AppStart.until { "Spent this month" in Screens.texts(activity) && "One purchase" in Screens.texts(activity) }
        Screens.save(activity, "crypto-limits")

        // Documents: the list's add tile opens the file selector; two documents picked in the
        // system's picker join the list and go up to the bank; the button sends them for review,
        // which the stand-in records.
        val limits = AppStart.tabsHost(activity).childFragmentManager.fragments
            .filterIsInstance<com.qualeto.android.feature.crypto.limits.LimitsFragment>().single()
        val tiles = limits.requireView().findViewById<RecyclerView>(2131363522)
        AppStart.until { tiles.findViewHolderForAdapterPosition(0)?.itemView?.let { it is android.widget.TextView && it.text.toString() == "Add a document" } == true }
        val add = tiles.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(add.isShown)
        Screens.tap(add)
        lateinit var selector: app.dispatch4.FileSelectorSheet
        AppStart.until { (limits.parentFragmentManager.findFragmentByTag("FileSelectorBottomSheetDialogFragment") as? app.dispatch4.FileSelectorSheet)?.takeIf { it.binding != null }?.also { selector = it } != null }
        Screens.tap(selector.binding!!.titleText)
        val picker = AppStart.nextStartedForResult(activity)!!
        val income = java.io.File(activity.cacheDir, "income.pdf").apply { writeText("income statement") }
        val contract = java.io.File(activity.cacheDir, "contract.pdf").apply { writeText("supply contract") }
        val picked = android.content.Intent().apply {
            clipData = android.content.ClipData.newRawUri("documents", android.net.Uri.fromFile(income))
                .apply { addItem(android.content.ClipData.Item(android.net.Uri.fromFile(contract))) }
        }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, picked)
        val send = limits.requireView().findViewById<android.view.View>(2131362109)
        AppStart.until { send.isShown && send.isEnabled &&
            synchronized(BackendStub.store()) { BackendStub.store().files.values.map { String(it.bytes) }.containsAll(listOf("income statement", "supply contract")) } }
        Screens.save(activity, "crypto-limits-picked")
        Screens.tap(send)
        AppStart.until { BackendStub.store().cryptoReview[CryptoStandIn.client.id].orEmpty().size == 2 }
        val sent = BackendStub.store().cryptoReview[CryptoStandIn.client.id]!!.map { String(BackendStub.store().files[it]!!.bytes) }
        org.junit.Assert.assertEquals(setOf("income statement", "supply contract"), sent.toSet())
        Screens.save(activity, "crypto-limits-documents")
    }

    @Test
    fun anOutsideWalletIsAddedFromTheWalletList() {
        val address = "TQexternalWallet0000000000000000001"
        val activity = openWallet()
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        fun at(destination: Int) = AppStart.until {
            AppStart.tabs(activity).currentDestination?.id == destination &&
                AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view != null
        }
        // The balance's button: the wallets by category; a category's button opens the adding.
        walletButton(activity, R.id.btn)
        at(R.id.walletListFragment)
        AppStart.until { Screens.texts(activity).containsAll(listOf("My wallets", "Main wallet", "Savings")) }
        Screens.tap(Screens.row(screen().findViewById<RecyclerView>(R.id.recyclerView), 0).findViewById<android.view.View>(R.id.copyButton))
        at(R.id.addWalletFragment)

        try {
            // The outside wallet's address: the stand-in knows it, so its network, balance and name show.
            Screens.type(screen().findViewById<android.widget.EditText>(R.id.addressInput), address)
            Screens.tap(screen().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
            AppStart.until { "TRC20" in Screens.texts(activity) && screen().findViewById<android.widget.EditText>(R.id.nameInput).text.toString() == "Exchange wallet" }
            Screens.save(activity, "crypto-add-wallet-checked")

            // Added under another name; back on the list it shows among the added wallets.
            Screens.type(screen().findViewById<android.widget.EditText>(R.id.nameInput), "Exchange")
            Screens.tap(screen().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
            AppStart.until { synchronized(BackendStub.store()) { BackendStub.store().cryptoWallets.values.any { it.clientId == CryptoStandIn.client.id && it.address == address && it.name == "Exchange" } } }
            Screens.tap(screen().findViewById<android.view.View>(R.id.toolbar).findViewById<android.view.View>(2131363073)) // its back arrow
            at(R.id.walletListFragment)
            AppStart.until { Screens.texts(activity).containsAll(listOf("Added wallets", "Exchange")) }
            Screens.save(activity, "crypto-wallet-added")
        } finally {
            // The other journeys count the client's wallets: the added one goes again.
            synchronized(BackendStub.store()) { BackendStub.store().cryptoWallets.values.removeIf { it.address == address } }
        }
    }

    /** What the camera's detector reads off a code: its text. */
    private fun scanned(text: String) = com.google.mlkit.vision.barcode.common.Barcode(java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(com.google.mlkit.vision.barcode.common.internal.BarcodeSource::class.java)) { _, m, _ ->
        when (m.name) {
            "getFormat" -> com.google.mlkit.vision.barcode.common.Barcode.FORMAT_QR_CODE
            "getValueType" -> com.google.mlkit.vision.barcode.common.Barcode.TYPE_TEXT
            "getRawValue" -> text
            "getRawBytes" -> text.toByteArray()
            else -> null
        }
    } as com.google.mlkit.vision.barcode.common.internal.BarcodeSource)

    @Test
    fun transferAddressFromTheQrScanner() {
        val activity = openWallet()
        fun screen() = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!
        fun at(destination: Int) = AppStart.until {
            AppStart.tabs(activity).currentDestination?.id == destination && screen().view != null
        }
        // "Send", a coin, then the address field's QR icon opens the scanner.
        walletButton(activity, 2131364578)
        at(R.id.coinSelectionFragment)
        AppStart.until { "USDT" in Screens.texts(activity) }
        Screens.tap(Screens.row(screen().requireView().findViewById<RecyclerView>(2131363460), 0).findViewById<android.view.View>(R.id.itemList))
        at(R.id.walletAddressFragment)
        AppStart.until { screen().requireView().findViewById<android.view.View>(R.id.addressInputLayout) != null }
        val endIcon = activity.resources.getIdentifier("text_input_end_icon", "id", activity.packageName)
        Screens.tap(screen().requireView().findViewById<android.view.View>(R.id.addressInputLayout).findViewById<android.view.View>(endIcon))
        at(R.id.qrScannerFragment)
        AppStart.until { screen() is com.qualeto.android.feature.crypto.scanner.QrScannerView && screen().view != null }
        Screens.save(activity, "crypto-qr-scanner")

        // The detector reads the outside wallet's QR: the scanner closes and the address is in the field.
        val scanner = screen()
        val presenter = scanner.javaClass.getMethod("getPresenter").invoke(scanner)
            as com.qualeto.android.feature.crypto.scanner.QrScannerPresenter
        presenter.onBarcodesDetected(listOf(scanned("TQexternalWallet0000000000000000001")))
        at(R.id.walletAddressFragment)
        AppStart.until { screen().view?.findViewById<android.widget.EditText>(R.id.addressInput)?.text.toString() == "TQexternalWallet0000000000000000001" }
        Screens.save(activity, "crypto-qr-address")

        // The scanned address goes on like a typed one: the stand-in names its network.
        Screens.tap(screen().requireView().findViewById<com.qualeto.core.ui.widget.ButtonBar>(R.id.buttonBar).binding.secondButton)
        at(R.id.confirmOperationFragment)
        AppStart.until { "TRC20" in Screens.texts(activity) && "TQexternalWallet0000000000000000001" in Screens.texts(activity) }
    }

    @Test
    fun aClientNotYetCheckedIsSentFromBuyToTheKyc() {
        // The stand-in holds the client's digital-currency check as not started.
        BackendStub.store().cryptoCheck[CryptoStandIn.client.id] = "pending"
        try {
            val activity = openWallet()
            // "Buy": the client is not registered with the partner yet, so the KYC opens with its
            // three checks: the e-mail (confirmed), the business account (open), the check itself
            // (not started: the access texts' personal data).
            walletButton(activity, 2131364156)
            AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.kycFragment }
            AppStart.until { Screens.texts(activity).containsAll(listOf("Confirmed", "Open", "Personal data")) }
            Screens.save(activity, "crypto-kyc")

            // The check's item opens the identification in its crypto mode; the identification SDK's
            // stand-in cannot verify anyone, so the check is shown as not passed.
            val kyc = AppStart.tabsHost(activity).childFragmentManager.fragments
                .filterIsInstance<com.qualeto.android.feature.crypto.auth.kyc.KycFragment>().single()
            Screens.tap(kyc.requireView().findViewById<com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView>(R.id.addressVerificationItem)
                .binding.root)
            AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.kycVerificationFragment }
            AppStart.until { activity.getString(R.string.kyc_not_passed_verification) in Screens.texts(activity) }
            Screens.save(activity, "crypto-kyc-verification")
        } finally {
            BackendStub.store().cryptoCheck[CryptoStandIn.client.id] = "success"
        }
    }

    @Test
    fun coinsExchangedFromTheCurrencyExchangesDigitalPage() {
        val activity = AppStart.signIn()
        fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // The currency exchange from the services tab; its digital page lists the coins.
        AppStart.openService(activity, Service.Type.CURRENCY_EXCHANGE)
        fun coinRow() = AppStart.all(shown().requireView()).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { page ->
            @Suppress("UNCHECKED_CAST")
            val rows = (page.adapter as? com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>)?.items
            rows?.indexOfFirst { (it as? Rate.Currency)?.code == "USDT" }?.takeIf { it >= 0 }?.let { page.findViewHolderForAdapterPosition(it)?.itemView }
        }
        AppStart.until { shown().javaClass.simpleName == "ExchangeRatesFragment" && "Currencies" in Screens.texts(activity) }
        AppStart.all(shown().requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().let { Screens.tap(it.getTabAt(it.tabCount - 1)!!.view) }
        AppStart.until { coinRow() != null }
        Screens.save(activity, "crypto-exchange-rates")
        // A coin: the client is past the start screen, so the coins' exchange opens.
        Screens.tap(coinRow()!!)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.exchangeCryptoFragment && shown().isResumed }
        val exchange = shown() as com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment

        // The coin given, then the coin received, each from the coin list the stand-in answers.
        fun pick(item: com.qualeto.android.feature.crypto.widget.CryptoExchangeItem, code: String) {
            Screens.tap(item.getChildAt(0)) // its row (the listener sits on the inflated row)
            AppStart.until { shown() is com.qualeto.android.feature.crypto.buying.coin.CoinSelectionFragment && shown().view != null }
            val coins = shown().requireView().findViewById<RecyclerView>(2131363460)
            AppStart.until { (0 until (coins.adapter?.itemCount ?: 0)).any { coins.findViewHolderForAdapterPosition(it) != null } && code in Screens.texts(activity) }
            val row = (0 until coins.adapter!!.itemCount).mapNotNull { coins.findViewHolderForAdapterPosition(it)?.itemView }
                .first { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.toString() == code } }
            Screens.tap(row.findViewById<android.view.View>(R.id.itemList))
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.exchangeCryptoFragment && exchange.isResumed }
        }
        // "Exchange" is off until both coins and a sum are chosen.
        org.junit.Assert.assertFalse(exchange.binding!!.button.isEnabled)
        pick(exchange.binding!!.item, "USDT")
        org.junit.Assert.assertFalse(exchange.binding!!.amountInput.isShown) // one coin: no amount yet
        pick(exchange.binding!!.secondItem, "WETH")
        // (the form's views are made again each time it shows)
        val binding = exchange.binding!!
        // 30 USDT: the stand-in's check answers what it gives in WETH, and the button sends it.
        AppStart.until { binding.amountInput.isShown }
        org.junit.Assert.assertFalse(binding.button.isEnabled)
        Screens.type(binding.amountInput.binding.editText, "30")
        AppStart.until { binding.button.isEnabled && binding.form.isShown }
        // The side the amount is typed for shows chosen: "I give" filled, "I receive" not.
        val (give, receive) = (0..1).map { binding.toggleGroup.getChildAt(it) as com.google.android.material.button.MaterialButton }
        assertTrue(give.isChecked && !receive.isChecked)
        assertTrue(give.backgroundTintList!!.getColorForState(give.drawableState, 0) != receive.backgroundTintList!!.getColorForState(receive.drawableState, 0))
        Screens.save(activity, "crypto-exchange")
        val usdt = CryptoStandIn.wallet("Main wallet").balances["USDT"]!!
        Screens.tap(binding.button)

        // The wallet takes the USDT and gives the WETH; the wallet's main screen shows again.
        AppStart.until { CryptoStandIn.wallet("Main wallet").balances["USDT"]!!.compareTo(usdt - java.math.BigDecimal(30)) == 0 }
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.walletMainFragment }
        AppStart.until { "Main wallet" in Screens.texts(activity) }
        Screens.save(activity, "crypto-exchanged")
    }

    /** Whether [view] lies in a page's toolbar (HiceToolbar draws its own title line). */
    private fun isInToolbar(view: android.view.View): Boolean =
        generateSequence(view) { it.parent as? android.view.View }.any { it is com.qualeto.core.ui.widget.HiceToolbar }

    /** Whether [view] takes room on the screen but shows a user nothing: a text with no words or icon, an image with no picture, a group of those. */
    private fun blank(view: android.view.View): Boolean = view.isShown && view.height > 0 && when (view) {
        is android.widget.TextView -> view.text.isBlank() && view.compoundDrawables.all { it == null }
        is android.widget.ImageView -> view.drawable == null
        is android.view.ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }.filter { it.isShown && it.height > 0 }.all { blank(it) }
        else -> false
    }

    @Test
    fun digitalRateRowsAndTheExchangeFormShowNoBlankLines() {
        val activity = AppStart.signIn()
        fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        fun name(view: android.view.View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        fun blanks(root: android.view.View) = AppStart.all(root).filter { blank(it) }.map(::name)
        // The currency exchange from the services tab, its digital page: the coins' rows.
        AppStart.openService(activity, Service.Type.CURRENCY_EXCHANGE)
        AppStart.until { shown().javaClass.simpleName == "ExchangeRatesFragment" && "Currencies" in Screens.texts(activity) }
        AppStart.all(shown().requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().let { Screens.tap(it.getTabAt(it.tabCount - 1)!!.view) }
        fun coinRows() = AppStart.all(shown().requireView()).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { page ->
            @Suppress("UNCHECKED_CAST")
            val rows = (page.adapter as? com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>)?.items
            rows?.takeIf { it.any { row -> (row as? Rate.Currency)?.code == "USDT" } }
                ?.let { it.indices.filter { i -> it[i] is Rate.Currency }.mapNotNull { i -> page.findViewHolderForAdapterPosition(i)?.itemView } }
        }.orEmpty()
        AppStart.until { coinRows().size >= 2 && coinRows().all { row -> AppStart.all(row).any { it is android.widget.TextView && it.text.any(Char::isDigit) } } }
        Screens.save(activity, "crypto-exchange-rate-rows")
        // Each row shows its coin ("USDT, name"), its amount and its prices worded "Buy" and "Sell", with no
        // empty line: the comment is drawn only for a notice, the label never.
        coinRows().forEach { row ->
            org.junit.Assert.assertEquals(emptyList<String>(), blanks(row))
            val texts = AppStart.all(row).filter { it.isShown && it is android.widget.TextView }.map { (it as android.widget.TextView).text.toString() }
            org.junit.Assert.assertTrue(texts.toString(), texts.any { Regex("^[A-Z]+, \\S.*").matches(it) && !it.endsWith("null") })
            val buy = texts.indexOf(activity.getString(R.string.currency_exchange_buy))
            val sell = texts.indexOf(activity.getString(R.string.currency_exchange_sell))
            org.junit.Assert.assertTrue(texts.toString(), buy >= 0 && sell > buy && texts[buy + 1].any(Char::isDigit) && texts[sell + 1].any(Char::isDigit))
        }

        // A coin opens the exchange form: each side reads "Choose a coin" beside the coin's fallback icon, with
        // no wordless band and no "Try again" where nothing failed.
        Screens.tap(coinRows().first())
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.exchangeCryptoFragment && shown().isResumed }
        val exchange = shown() as com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
        listOf(exchange.binding!!.item, exchange.binding!!.secondItem).forEach { side ->
            AppStart.until { side.isShown && AppStart.all(side).any { it is android.widget.TextView && it.text.toString() == activity.getString(R.string.crypto_exchange_choose_coin) } }
            org.junit.Assert.assertEquals(emptyList<String>(), blanks(side))
        }
        org.junit.Assert.assertFalse(exchange.binding!!.errorView.isShown)
        // No message yet: the message line takes no room, nor does the toolbar's title line, the page giving it
        // none: the back icon stands alone.
        org.junit.Assert.assertEquals(emptyList<String>(), AppStart.all(exchange.requireView()).filter { blank(it) }.map(::name))
        // Till both coins are chosen the page asks for the coins alone: no swap, side, amount field (nor its
        // "0,00 ₽" line) or Exchange.
        org.junit.Assert.assertEquals(emptyList<String>(), exchange.binding!!.run { listOf(iconButton, toggleGroup, amountInput, button) }.filter { it.isShown }.map(::name))
        Screens.save(activity, "crypto-exchange-form")
    }

    /** The partner's page, as a browser would load it: its redirect handed to the web view's client. */
    private fun followPartnerRedirect(web: android.webkit.WebView) {
        val page = org.robolectric.Shadows.shadowOf(web).lastLoadedUrl
        val answer = java.net.URL(page).readText()
        val redirect = Regex("\"redirect\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        org.robolectric.Shadows.shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }
}
