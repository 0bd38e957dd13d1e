package com.qualeto.android.sbp

import android.widget.EditText
import com.qualeto.android.ui.fragment.card_payment.sbp_global.recent_recipients.RecentRecipientsFragment
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.AppStart
import com.qualeto.android.DeviceContacts
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import app.crypto.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * A transfer abroad with SBP Global, repeated from the details of a past one: the form opens on
 * its sum page with the country, bank, phone and currency of that transfer; the client takes
 * roubles instead of drams, checks the commission on the last page and sends; home shows the
 * balance less the sum and commission, and the stand-in holds the second transfer, in roubles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class SbpGlobalJourneyTest {
    @After
    fun tearDown() { AppStart.close(); BackendStub.stop() }

    @Test
    fun repeatsATransferAbroadInAnotherCurrency() {
        val activity = repeatPastTransfer()
        val onTabs = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment }
        Screens.save(activity, "sbp-global-repeat")

        // Roubles instead of drams.
        Screens.tap(activity, "AMD, Armenian dram")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.currencySelectionFragment }
        AppStart.until { "Russian rouble" in Screens.texts(activity) }
        Screens.tap(activity, "Russian rouble")
        AppStart.until { "RUB, Russian rouble" in Screens.texts(activity) }

        // The last page: what the pre-confirm answered, then Done sends it.
        val form = onTabs() as PaymentFragment
        val group = form.binding!!.tabProgress
        AppStart.until { group.btnNext.isEnabled }
        Screens.tap(group.btnNext)
        AppStart.until { group.btnDone.isShown && group.btnDone.isEnabled }
        Screens.save(activity, "sbp-global-case")
        val shown = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(shown.toString(), shown.containsAll(listOf("8400 ₽", "84 ₽", "Armen A.")))
        Screens.tap(group.btnDone)

        // Back on the home feed; the stand-in holds the second transfer, in roubles.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        AppStart.until { "139 466 ₽" in Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        Screens.save(activity, "sbp-global-sent")
        val sent = BackendStub.store().payments.filter { it["payment_type"] == "sbp_tb" }
        assertEquals(2, sent.size)
        assertEquals("RUB", sent.last()["input_currency_code"])
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /**
     * The same repeat with 5 first: the bank's restriction shows its smallest and largest sums on the
     * last page and Done stays off; back on the sum page, 3000 is checked and sent.
     */
    @Test
    fun aTooSmallSumShowsTheLimitsThenAValidOneIsSent() {
        val activity = repeatPastTransfer()
        val onTabs = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment }
        val group = (onTabs() as PaymentFragment).binding!!.tabProgress
        val amount = { AppStart.all(activity.window.decorView).filterIsInstance<EditText>().first { it.id == R.id.amountInput } }
        val shown = { Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }

        Screens.type(amount(), "5")
        AppStart.until { group.btnNext.isEnabled }
        Screens.tap(group.btnNext)
        AppStart.until { shown().containsAll(listOf("The smallest sum", "10 ₽", "The largest sum", "1 000 000 ₽")) }
        Screens.save(activity, "sbp-global-too-small")
        // The refused sum has no commission: neither its label nor an empty line for it.
        assertTrue(AppStart.all(activity.window.decorView).none { (it.id == R.id.commissionLabel || it.id == R.id.commissionView) && it.isShown })
        org.junit.Assert.assertFalse(group.btnDone.isEnabled)

        swipeRight(activity, group.viewPager)
        AppStart.until { group.viewPager.currentItem == 1 }
        Screens.type(amount(), "3000")
        AppStart.until { group.btnNext.isEnabled }
        Screens.tap(group.btnNext)
        AppStart.until { group.btnDone.isShown && group.btnDone.isEnabled && "50 ₽" in shown() }
        Screens.tap(group.btnDone)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        AppStart.until { BackendStub.store().payments.count { it["payment_type"] == "sbp_tb" } == 2 }
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /**
     * The past transfer (2000 to Armen A. at Demo Bank Yerevan, received in drams) repeated from its
     * operation on the home feed: the form, on its sum page, filled from the transfer.
     */
    private fun repeatPastTransfer(): MainActivity {
        val global = SbpStandIn().global
        runBlocking {
            val checked = (global.submitTransfer(2000.0, SbpStandIn.YEREVAN_BANK, "AMD", "01", SbpStandIn.ARMEN, "Gift") as Result.Success).data
            assertTrue(global.confirmPayment(checked.stan!!) is Result.Success)
        }
        val activity = AppStart.signIn() as MainActivity
        // A feed that shows no transfer yet is pulled to refresh, as a user does.
        if (runCatching { AppStart.until { "Armen A." in Screens.texts(activity) } }.isFailure) {
            Screens.pull(activity, AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.refresh.RefreshHeaderView>().first().parent as android.view.View)
            AppStart.until { "Armen A." in Screens.texts(activity) }
            Screens.idle(3000)
        }
        Screens.tap(activity, "Armen A.")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        val onTabs = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment }
        AppStart.until { (onTabs() as OperationDetailsFragment).binding?.repeatButton?.isShown == true }
        Screens.tap((onTabs() as OperationDetailsFragment).binding!!.repeatButton)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpGlobalPaymentFragment }
        AppStart.until { "AMD, Armenian dram" in Screens.texts(activity) }
        return activity
    }

    /** A finger's swipe to the right across [pager]: its page before. */
    private fun swipeRight(activity: MainActivity, pager: android.view.View) {
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        var x = at[0] + 20f
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, at[1] + pager.height / 2f, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            Screens.idle(20)
        }
        send(android.view.MotionEvent.ACTION_DOWN)
        repeat(20) { x += 25f; send(android.view.MotionEvent.ACTION_MOVE) }
        send(android.view.MotionEvent.ACTION_UP)
        Screens.idle(1000)
    }

    /** The device's contacts: Armen A., the stand-in's recipient in Armenia. */
    /**
     * A first transfer abroad: the all-payments list's cross-border SBP row opens the recent
     * recipients (none yet); its button starts a new one: Armenia, Demo Bank Yerevan, Armen from
     * the phone book; 3000, received in drams (picked instead of the account's roubles); the
     * commission on the last page, then Done: the home tab shows the balance less sum and commission.
     */
    @Test
    fun sendsAFirstTransferAbroadToAContact() {
        SbpStandIn()
        DeviceContacts.install("Armen Avetisyan" to "+374 91 123456")
        val activity = AppStart.signIn() as MainActivity
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(1000)
        Screens.tap(activity, activity.getString(R.string.sbp_tg))
        // The recent recipients open over the tabs, on the activity's graph.
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.recentRecipientsFragment }
        Screens.idle(2000)
        Screens.save(activity, "sbp-global-recent")

        // None yet, in words: the screen's button, a new recipient from the country on.
        AppStart.until { "No recent recipients" in Screens.texts(activity) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        Screens.tap((host.childFragmentManager.primaryNavigationFragment as RecentRecipientsFragment).actionButton!!)
        AppStart.until { main.currentDestination?.id == R.id.countriesFragment && "Armenia" in Screens.texts(activity) }
        Screens.tap(activity, "Kyrgyzstan")
        AppStart.until { main.currentDestination?.id == R.id.bankSelectionFragment && "Demo Bank Bishkek" in Screens.texts(activity) }
        // The bank page's country row, its flag beside the name (the row shows once the flag is in), changes the country: Armenia.
        AppStart.until { "Kyrgyzstan" in Screens.texts(activity) }
        Screens.save(activity, "sbp-global-bank-kyrgyzstan")
        // A query typed for Kyrgyzstan is not kept for the next country: Armenia's field starts empty.
        val bankSearch = { AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.HiceToolbar>().first { it.isShown }.editSearch!! }
        Screens.typeKeys(bankSearch(), "bishkek")
        Screens.tap(activity, "Kyrgyzstan")
        AppStart.until { main.currentDestination?.id == R.id.countriesFragment && "Armenia" in Screens.texts(activity) }
        Screens.tap(activity, "Armenia")
        AppStart.until { main.currentDestination?.id == R.id.bankSelectionFragment && "Demo Bank Yerevan" in Screens.texts(activity) }
        AppStart.until { "Armenia" in Screens.texts(activity) }
        assertTrue(Screens.texts(activity).toString(), "Kyrgyzstan" !in Screens.texts(activity) && "Demo Bank Bishkek" !in Screens.texts(activity))
        assertEquals("", bankSearch().text.toString())
        Screens.save(activity, "sbp-global-bank-armenia")
        // The country row sits above the bank list, not under it.
        val shownView = { id: Int -> AppStart.all(activity.window.decorView).first { it.id == id && it.isShown } }
        val top = { id: Int -> IntArray(2).also { at -> shownView(id).getLocationInWindow(at) }[1] }
        assertTrue(top(R.id.id_7f0a0b0d) < top(R.id.id_7f0a06ad))
        // With the banks in, no blank line between the country row and the list.
        assertEquals(top(R.id.id_7f0a0364) + shownView(R.id.id_7f0a0364).height, top(R.id.id_7f0a06ad))
        // Part of a bank's name in the toolbar's search narrows the list to that bank, which is then picked.
        assertTrue(Screens.texts(activity).toString(), "Ararat Valley Bank" in Screens.texts(activity))
        Screens.typeKeys(bankSearch(), "yerev")
        AppStart.until { "Ararat Valley Bank" !in Screens.texts(activity) && "Demo Bank Yerevan" in Screens.texts(activity) }
        Screens.save(activity, "sbp-global-bank-search")
        Screens.tap(activity, "Demo Bank Yerevan")
        AppStart.until { main.currentDestination?.id == R.id.sbpGlobalPhonebookFragment && "Armen Avetisyan" in Screens.texts(activity) }
        Screens.save(activity, "sbp-global-phonebook")
        // Nothing typed or picked yet: no Continue; the back icon sits in the search field's row.
        assertTrue(AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.ButtonBar>().none { it.isShown })
        val icon = shownView(R.id.id_7f0a0501)
        assertTrue(top(R.id.id_7f0a0501) + icon.height / 2 in top(R.id.id_7f0a02f0)..top(R.id.id_7f0a02f0) + shownView(R.id.id_7f0a02f0).height)
        // The search field reads its hint, not a progress message.
        val search = AppStart.all(activity.window.decorView).filterIsInstance<com.qualeto.core.ui.widget.HiceToolbar>().first { it.isShown }.editSearch!!
        assertEquals(activity.getString(R.string.phonebook_search_hint), android.widget.TextView::class.java.getDeclaredField("mHint").apply { isAccessible = true }.get(search).toString())
        Screens.tap(activity, "Armen Avetisyan")

        // The form: the recipient the bank named, then the sum; the recipient takes drams.
        AppStart.until { main.currentDestination?.id == R.id.sbpGlobalPaymentFragment && "Armen A." in Screens.texts(activity) }
        // Each of the recipient's values under its label, the phone written as a phone.
        val recipient = Screens.texts(activity)
        listOf("Country" to "Armenia", "Recipient bank" to "Demo Bank Yerevan", "The recipient's phone" to "+374 91 123456", "Recipient" to "Armen A.")
            .forEach { (label, value) -> assertEquals(recipient.toString(), value, recipient.getOrNull(recipient.lastIndexOf(label) + 1)) }
        Screens.save(activity, "sbp-global-new-recipient")
        // (The form's views are made anew when it is back from the currencies.)
        val group = { ((activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment).childFragmentManager.primaryNavigationFragment as PaymentFragment).binding!!.tabProgress }
        AppStart.until { group().btnNext.isEnabled }
        Screens.tap(group().btnNext)
        Screens.idle(1000)
        Screens.type(AppStart.all(activity.window.decorView).filterIsInstance<EditText>().first { it.id == R.id.amountInput }, "3000")
        Screens.idle(1000)
        Screens.save(activity, "sbp-global-new-sum")
        // No purpose: neither its label nor an empty line for it.
        assertTrue(AppStart.all(activity.window.decorView).none { (it.id == R.id.purposeLabel || it.id == R.id.purposeView) && it.isShown })
        val tabs = group().tabLayout
        assertEquals(listOf("Recipient", "Sum", "Sending"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The titles show whole: the row scrolls rather than breaking a title mid-word.
        assertEquals(com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE, tabs.tabMode)
        (0 until tabs.tabCount).map { AppStart.all(tabs.getTabAt(it)!!.view).filterIsInstance<android.widget.TextView>().first() }
            .forEach { assertTrue("${it.text}", it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0) }
        Screens.tap(activity, "RUB, Russian rouble")
        AppStart.until { main.currentDestination?.id == R.id.currencySelectionFragment && "Armenian dram" in Screens.texts(activity) }
        Screens.tap(activity, "Armenian dram")
        AppStart.until { main.currentDestination?.id == R.id.sbpGlobalPaymentFragment && "AMD, Armenian dram" in Screens.texts(activity) }
        // The sum as typed, the currency by its name.
        assertEquals("3000", AppStart.all(activity.window.decorView).filterIsInstance<EditText>().first { it.id == R.id.amountInput }.text.toString())
        Screens.save(activity, "sbp-global-new-currency")

        // The last page: what the pre-confirm answered; Done sends it.
        AppStart.until { group().btnNext.isEnabled }
        Screens.tap(group().btnNext)
        AppStart.until { group().btnDone.isShown && group().btnDone.isEnabled }
        val shown = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(shown.toString(), shown.containsAll(listOf("3000 ₽", "50 ₽", "Armen A.")))
        Screens.save(activity, "sbp-global-new-case")
        Screens.tap(group().btnDone)

        // Back on the tabs, the home one: the balance less 3000 and the 50 commission; the stand-in
        // holds the transfer.
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a && AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        AppStart.until { "146 950 ₽" in Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        Screens.save(activity, "sbp-global-new-sent")
        val sent = BackendStub.store().payments.single { it["payment_type"] == "sbp_tb" }
        assertEquals("37491123456", sent["partner_phone"])
        assertEquals(SbpStandIn.YEREVAN_BANK, sent["sbp_bank_id"])
        assertEquals("AMD", sent["input_currency_code"])
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
        // Back on the Payments tab: the list of all payments it came from, the SBP Global screens gone.
        AppStart.tapTab(activity, R.id.menuPayments)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        assertTrue(host.childFragmentManager.fragments.none { it is RecentRecipientsFragment || it is PaymentFragment })
    }

}
