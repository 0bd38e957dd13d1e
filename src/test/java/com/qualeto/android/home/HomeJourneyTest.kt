package com.qualeto.android.home

import android.view.View
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.tag.TagBigView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub

/**
 * The home tab from the program's start: signed in as the demo client, the root's bottom tabs
 * (labelled, switching between the tabs), the home tab with the client's accounts and balances from
 * the stand-in (again after pull to refresh); the account's history, an operation's details, the
 * search, the pending deposit of the account and the safe environment of the payments the bank holds.
 */
class HomeJourneyTest : AppJourney() {
    @Test
    fun homeShowsAccountsAndSwitchesTabs() {
        val activity = AppStart.signIn() as MainActivity
        Screens.idle(3000)
        val nav = AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        Screens.save(activity, "home-tab")
        // Amounts are formatted with no-break spaces.
        val texts = { Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        assertTrue(texts().toString(), texts().containsAll(listOf("Home", "Payments", "Services", "Profile", "Chat")))
        // The business account and the card account with their balances at the stand-in (the pages are
        // laid out again as the two loads come in).
        AppStart.until { "150 000 ₽" in texts() && "25 000 ₽" in texts() }
        // The one event stands alone (the several events' summary line stays hidden), and the
        // account's page has no line without words.
        val noEmptyLine = { root: View -> AppStart.all(root).none { it is android.widget.TextView && it.isShown && it.text.isEmpty() } }
        val events = activity.findViewById<View>(R.id.eventsView)
        AppStart.until { AppStart.all(events).any { it is android.widget.TextView && it.text == "Request to transfer between your accounts" } }
        assertTrue(noEmptyLine(events))
        val transfer = AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.isShown && it.text == "Transfer" }
        var accountPage: View = transfer
        while (accountPage.parent !is androidx.viewpager.widget.ViewPager) accountPage = accountPage.parent as View
        assertTrue(noEmptyLine(accountPage))
        // The account's name above its balance, its icon beside them; Transfer and Top up side by side, drawn as buttons.
        fun shown(root: View, text: String) = AppStart.all(root).first { it is android.widget.TextView && it.isShown && it.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ') == text }
        fun box(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val name = box(shown(accountPage, "Main account"))
        assertTrue("$name", name.bottom <= box(shown(accountPage, "150 000 ₽")).top)
        assertTrue("$name", box(accountPage.findViewById(2131363043)).right <= name.left)
        val topUp = shown(accountPage, "Top up")
        assertTrue(box(transfer).top == box(topUp).top && box(transfer).right < box(topUp).left)
        assertTrue(listOf(transfer, topUp).all { it.isEnabled && it.background != null && box(it).height() >= 40 * activity.resources.displayMetrics.density })
        // The event's sum stands right under its title's words (no empty gap between the lines).
        val eventTitle = shown(events, "Request to transfer between your accounts") as android.widget.TextView
        val eventWords = box(eventTitle).top + eventTitle.totalPaddingTop + eventTitle.layout.height
        assertTrue("$eventWords", box(shown(events, "5000 RUB")).top - eventWords < 12 * activity.resources.displayMetrics.density)
        // The Incoming / Outgoing switch: its two options side by side on one line, no check shown before one is picked.
        val switch = activity.findViewById<View>(R.id.selectSuggestView)
        val incoming = box(shown(switch, activity.getString(R.string.home_filterIncoming)))
        val outgoing = box(shown(switch, activity.getString(R.string.home_filterOutgoing)))
        assertTrue("$incoming $outgoing", incoming.top == outgoing.top && incoming.right < outgoing.left)
        assertTrue(AppStart.all(switch).none { it is android.widget.ImageView && it.isShown })

        // Another tab and back, as a user taps them.
        Screens.tap(nav.findViewById<View>(R.id.menuPayments))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(2000)
        Screens.tap(nav.findViewById<View>(R.id.menuDashboard))
        Screens.idle(3000)
        Screens.save(activity, "home-tab-again")

        // The account's history under the accounts: the held payments' count heads it.
        AppStart.until { Screens.texts(activity).any { it.startsWith(activity.getString(R.string.operations_on_hold, "")) } && "LLC Northwind" in Screens.texts(activity) }
        // The held row follows "Open an account" with no empty gap.
        val held = AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.isShown && it.text.startsWith(activity.getString(R.string.operations_on_hold, "")) }
        var heldRow: View = held
        while (heldRow.parent !is androidx.recyclerview.widget.RecyclerView) heldRow = heldRow.parent as View
        val addAccount = AppStart.all(activity.window.decorView).first { it.id == 2131362108 && it.isShown }
        val gap = (IntArray(2).also(heldRow::getLocationOnScreen)[1] - IntArray(2).also(addAccount::getLocationOnScreen)[1] - addAccount.height) / activity.resources.displayMetrics.density
        assertTrue("$gap dp", gap < 24)
        // Scrolled to, as a user does: the row holds its own title, purpose and sum together.
        var northwind: View = AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.isShown && it.text == "LLC Northwind" }
        Screens.reach(northwind, words = false)
        while (northwind.parent !is androidx.recyclerview.widget.RecyclerView) northwind = northwind.parent as View
        assertEquals("85 000 ₽", northwind.findViewById<android.widget.TextView>(R.id.amount).text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        assertEquals("Payment under contract 12 for consulting services", northwind.findViewById<android.widget.TextView>(R.id.purpose).text.toString())
        // Its title stands apart from its icon.
        val apart = (box(northwind.findViewById(R.id.title)).left - box(northwind.findViewById(R.id.icon)).right) / activity.resources.displayMetrics.density
        assertTrue("$apart dp", apart >= 8)
        Screens.save(activity, "home-history")
        // The history's page shows no toolbar of its own and no line without words.
        val historyPage = northwind.parent.parent as android.view.ViewGroup
        assertTrue((0 until historyPage.childCount).map(historyPage::getChildAt).none { it.isShown && (it is com.qualeto.core.ui.widget.HiceToolbar || it is android.widget.TextView && it.text.isEmpty()) })
        Screens.tap(activity, "LLC Northwind")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        Screens.idle(1000)
        AppStart.until { "Payment under contract 12 for consulting services" in Screens.texts(activity) }
        // Each label stands by its own value, the date's too.
        val details = texts()
        assertEquals(listOf("Payer", "LLC Northwind", "Account", "40702810400000001234"), details.subList(details.indexOf("Payer"), details.indexOf("Payer") + 4))
        assertTrue(details.toString(), Regex("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d").matches(details[details.indexOf("Date") + 1]))
        // The toolbar's title; the own account, the partner's bank and INN each under its label.
        assertTrue(details.toString(), "Operation details" in details)
        assertEquals(HomeStandIn.ACCOUNT, details[details.indexOf("Your account") + 1])
        assertEquals(listOf("Bank", "Demo Partner Bank", "INN", "7701234567"), details.subList(details.indexOf("Bank"), details.indexOf("Bank") + 4))
        Screens.save(activity, "operation-details")
        back(activity)

        // Pull to refresh: the balance the bank now holds, and the history again.
        synchronized(BackendStub.store()) { BackendStub.store().accounts[HomeStandIn.ACCOUNT]!!.balance = java.math.BigDecimal("151000.00") }
        Screens.pull(activity, AppStart.all(activity.window.decorView).filterIsInstance<RefreshHeaderView>().first().parent as View)
        AppStart.until { "151 000 ₽" in texts() }
        AppStart.until { "LLC Northwind" in Screens.texts(activity) }
        // The refresh ends there: a later change shows only with the next pull.
        synchronized(BackendStub.store()) { BackendStub.store().accounts[HomeStandIn.ACCOUNT]!!.balance = java.math.BigDecimal("152000.00") }
        Screens.idle(3000)
        assertTrue("152 000 ₽" !in texts())
        // The header stopped when the refresh ended, so a second pull refreshes again.
        Screens.pull(activity, AppStart.all(activity.window.decorView).filterIsInstance<RefreshHeaderView>().first().parent as View)
        AppStart.until { "152 000 ₽" in texts() }

        // The search button: the account's operations found by a word of the partner's name.
        Screens.tap(activity.findViewById<View>(R.id.btnAction))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.searchOperationsFragment }
        Screens.idle(1000)
        // Two queries one after the other: the field takes the second once the first is answered.
        val query = AppStart.all(activity.window.decorView).filterIsInstance<android.widget.EditText>().first()
        Screens.type(query, "Office")
        AppStart.until { "LLC Office Supply" in Screens.texts(activity) }
        Screens.save(activity, "operations-search-first")
        // The answer's row holds its own sum, in a colour that reads on the page.
        var answer: View = AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.isShown && it.text == "LLC Office Supply" }
        while (answer.parent !is androidx.recyclerview.widget.RecyclerView) answer = answer.parent as View
        val sum = answer.findViewById<android.widget.TextView>(R.id.amount)
        assertEquals("12 500 ₽", sum.text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        assertTrue(sum.currentTextColor != activity.getColor(R.color.bg_main))
        Screens.type(query, "Northwind")
        AppStart.until { "LLC Northwind" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), "LLC Office Supply" !in Screens.texts(activity))
        Screens.save(activity, "operations-search")
        // The operation found, tapped: its details.
        Screens.tap(activity, "LLC Northwind")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        AppStart.until { "Payment under contract 12 for consulting services" in Screens.texts(activity) }
        Screens.save(activity, "operations-search-details")
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.searchOperationsFragment }
        back(activity)

        // The balance: the pending deposit, the incoming payments of the account the bank holds.
        Screens.tap(activity, Screens.texts(activity).first { it.replace('\u00a0', ' ').replace('\u202f', ' ') == "152 000 ₽" })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.pendingDepositFragment }
        Screens.idle(1000)
        AppStart.until { "LLC Harbor Trade" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), "1 incoming payment for 35000.00 RUB is being checked by the bank" in Screens.texts(activity))
        // The title heads the held payments; the row above it reads its words and opens the safe environment.
        fun top(text: String) = IntArray(2).also { AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.isShown && it.text == text }.getLocationOnScreen(it) }[1]
        assertTrue(top("1 incoming payment for 35000.00 RUB is being checked by the bank") < top("LLC Harbor Trade"))
        Screens.save(activity, "pending-deposit")
        Screens.tap(activity, activity.getString(R.string.pending_deposit_safe_environment))
        AppStart.until { Screens.texts(activity).containsAll(listOf("Safe environment.", "How the check works")) }
        Screens.save(activity, "pending-deposit-safe-environment")
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { "LLC Harbor Trade" in Screens.texts(activity) && "How the check works" !in Screens.texts(activity) }
        back(activity)

        // The held payments: the safe environment and its status at the stand-in.
        AppStart.until { Screens.texts(activity).any { it.startsWith(activity.getString(R.string.operations_on_hold, "")) } }
        Screens.tap(activity, Screens.texts(activity).first { it.startsWith(activity.getString(R.string.operations_on_hold, "")) })
        AppStart.until { "1 incoming payment for 35000.00 RUB is being checked by the bank" in Screens.texts(activity) }
        // The page reads from its title down, and the ways of the check are shown in words, each a user can reach.
        val points = listOf("The bank checks the sender and the purpose of an incoming payment",
            "Until the check ends the money is kept on a separate account", "When the check ends the money reaches your account")
        AppStart.until { Screens.texts(activity).containsAll(points) }
        val page = listOf("Safe environment.", "1 incoming payment for 35000.00 RUB is being checked by the bank", "How the check works") + points +
            listOf("Check time", "Usually up to two business days")
        assertEquals(page, Screens.texts(activity).take(page.size))
        Screens.save(activity, "safe-environment")
        points.forEach { point -> Screens.reach(AppStart.all(activity.window.decorView).first { it is android.widget.TextView && it.text == point }) }

        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /**
     * An operation's receipt: the details' share button downloads the receipt the stand-in makes
     * and hands the PDF to the system's share sheet (an ACTION_SEND chooser with the file).
     */
    @Test
    fun sharesAnOperationsReceipt() {
        val activity = AppStart.signIn() as MainActivity
        // An outgoing payment: the bank has its payment order.
        AppStart.until { "LLC Office Supply" in wholeHistory(activity) }
        Screens.tap(activity, "LLC Office Supply")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        AppStart.until { "Invoice 341, office supplies, VAT free" in Screens.texts(activity) }
        val details = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as OperationDetailsFragment
        val share = details.binding!!.shareButton
        assertTrue(share.isShown && share.isEnabled)
        Screens.tap(share)
        var chooser: android.content.Intent? = null
        AppStart.until { chooser = AppStart.nextStarted(activity); chooser != null }
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION") val send = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        val name = uri.lastPathSegment!!
        assertTrue(uri.toString(), name.startsWith("receipt_") && name.endsWith(".pdf"))
        assertTrue(java.io.File(activity.cacheDir, name).length() > 0)
        Screens.save(activity, "operation-receipt-shared")
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "operation_details" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * Repeating a payment from its details: the outgoing payment to LLC Office Supply in the
     * account's history, its details' repeat button, the requisites form filled from that
     * operation; sent with the SMS code, the stand-in holds the new payment with its purpose.
     */
    @Test
    fun repeatsAPaymentFromItsDetails() {
        val activity = AppStart.signIn() as MainActivity
        AppStart.until { "LLC Office Supply" in wholeHistory(activity) }
        Screens.tap(activity, "LLC Office Supply")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        AppStart.until { "Invoice 341, office supplies, VAT free" in Screens.texts(activity) }
        val details = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as OperationDetailsFragment
        assertTrue(details.binding!!.repeatButton.isShown)
        Screens.tap(details.binding!!.repeatButton)

        // The requisites form opens on its sum step (not yet sending), filled from the operation.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment }
        Screens.idle(3000)
        // The source account's row shows its icon (the stand-in's), not a blank slot.
        AppStart.until { AppStart.all(AppStart.screen(activity)).filterIsInstance<AccountItem>().any { (it.binding.icon.drawable?.intrinsicWidth ?: 0) > 0 } }
        Screens.save(activity, "operation-repeat-form")
        val form = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as ByRequisitesFragment
        assertEquals(2, form.binding!!.tabProgress.tabLayout.selectedTabPosition)
        // The user looks it over (its source account), then the footer's Next goes on to sending.
        AppStart.until { !form.binding!!.primaryButton.isShown }
        Screens.idle(1000)
        val shown = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(shown.toString(), shown.containsAll(listOf("LLC Office Supply", "7709876543", "40702810900000005678")))
        Screens.tap(activity, activity.getString(R.string.payment_requisites_next))
        AppStart.until { form.binding!!.primaryButton.isShown }
        // Send; its loader animation, which Lottie holds in this hidden window, ended by hand.
        repeat(2) {
            if (AppStart.tabs(activity).currentDestination?.id == R.id.byRequisitesFragment) {
                Screens.tap(form.binding!!.primaryButton)
                // (The tap's idle may already have left the form.)
                form.binding?.primaryButton?.binding?.loader?.cancelAnimation()
                Screens.idle(3000)
            }
        }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requisitesOtpConfirmationFragment }
        Screens.idle(1500)
        val store = BackendStub.store()
        val sentBefore = synchronized(store) { store.payments.size }
        val code = store.lastCode(standin.backend.Store.DEMO_PHONE)
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
        synchronized(store) {
            val sent = store.payments.last().toString()
            assertTrue(sent, "Invoice 341, office supplies, VAT free" in sent && "7709876543" in sent && "12500" in sent)
        }
        // None of the details screen's steps failed (the form's own are the payments area's).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "operation_details" in it.className || "popular.RepeatPayment" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * The account's history filtered by the home tab's Incoming / Outgoing switch: the operations
     * the stand-in holds in that direction only, and all of them again once the option is tapped off.
     */
    @Test
    fun filtersTheHistoryByDirection() {
        val activity = AppStart.signIn() as MainActivity
        val shown = { Screens.texts(activity) }
        val whole = { wholeHistory(activity) }
        AppStart.until { "LLC Northwind" in whole() && "LLC Office Supply" in shown() }
        Screens.tap(activity, activity.getString(R.string.home_filterIncoming))
        AppStart.until { "LLC Office Supply" !in shown() && "LLC Northwind" in shown() }
        assertTrue(shown().toString(), "IE Petrov" !in shown() && "LLC Harbor Trade" in shown())
        Screens.save(activity, "history-incoming")

        Screens.tap(activity, activity.getString(R.string.home_filterOutgoing))
        AppStart.until { "LLC Northwind" !in shown() && "LLC Office Supply" in shown() }
        assertTrue(shown().toString(), "IE Petrov" in shown() && "LLC Harbor Trade" !in shown())
        Screens.save(activity, "history-outgoing")

        Screens.tap(activity, activity.getString(R.string.home_filterOutgoing))
        AppStart.until { "LLC Northwind" in whole() && "LLC Office Supply" in shown() }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "feature.home" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * An additional account from the home tab's add button: the new-account screen (the tabs
     * graph's) lists the currencies the stand-in offers; USD picked and submitted, the code the
     * stand-in sends is typed on the confirmation screen (the main graph's); back on the root, the
     * home tab's new-account screen shows USD held.
     */
    @Test
    fun opensAnAccountFromTheHomeTab() {
        val activity = AppStart.signIn() as MainActivity
        AppStart.until { "150 000 ₽" in Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        val signInCode = BackendStub.store().lastCode(standin.backend.Store.DEMO_PHONE)
        AppStart.until { AppStart.all(activity.window.decorView).any { it.id == 2131362108 && it.isEnabled } }
        Screens.tap(AppStart.all(activity.window.decorView).first { it.id == 2131362108 && it.isEnabled })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.newAccountFragment }
        AppStart.until { AppStart.all(activity.window.decorView).any { it is TagBigView && it.startText == "USD" } }
        Screens.save(activity, "new-account")
        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<TagBigView>().first { it.startText == "USD" })
        Screens.tap(AppStart.all(activity.window.decorView).first { it.id == 2131362073 })
        AppStart.until { BackendStub.store().lastCode(standin.backend.Store.DEMO_PHONE) != signInCode }

        check(AppStart.waitFor(activity, R.id.openingConfirmationFragment))
        Screens.idle(1000)
        val code = BackendStub.store().lastCode(standin.backend.Store.DEMO_PHONE)
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { synchronized(BackendStub.store()) { BackendStub.store().accounts.values.any { it.currency == "USD" && it.status == "marked_for_opening" } } }
        // Opened: the confirmation leaves for the root, where the home tab's new-account screen
        // now shows USD as held (no longer to be opened).
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a }
        assertEquals(R.id.newAccountFragment, AppStart.tabs(activity).currentDestination?.id)
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<TagBigView>().any { it.startText == "USD" && !it.isEnabled } }
        Screens.save(activity, "new-account-opened")
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /** The system back, as a user presses it, until the home tab shows again. */
    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        Screens.idle(2000)
    }

    /**
     * The screen's texts once the history list is scrolled to its end: it sits in a fixed-height pager
     * page, so only the rows that fit are laid out (one date header more, as when the last hours'
     * operations straddle midnight, pushes the fourth operation below the fold).
     */
    private fun wholeHistory(activity: MainActivity): List<String> {
        AppStart.all(activity.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .filter { it.isShown && it.adapter is app.operations2.OperationPagingAdapter && it.adapter!!.itemCount > 0 }
            .forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        Screens.idle(100)
        return Screens.texts(activity)
    }
}
