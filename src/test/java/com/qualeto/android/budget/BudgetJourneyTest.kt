package com.qualeto.android.budget

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search.SearchRecipientFragment as BudgetSearchRecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.recent.BudgetRecentRecipientFragment
import bottomsheet.ActionSheetFragment
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.core.ui.widget.HicePinView
import standin.backend.BudgetEndpoints
import app.bridge.EnsAccountLookup
import app.bridge.EnsCardLookup
import app.crypto.result.Result
import app.events.model.CommissionToken
import app.payment.api.PaymentSession
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.sbp.SbpStandIn
import com.qualeto.android.payments.ui.enums.Forms
import com.qualeto.android.ui.activity.main.MainActivity
import androidx.appcompat.app.AlertDialog
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.PaymentsEndpoints
import standin.backend.Store
import java.math.BigDecimal

/**
 * Areas 13 and 14 from the program's start: the demo client signs in, opens the payments tab, taps
 * the ENS tile (a new top-up's form), then an earlier top-up of the single tax account (ENS) among
 * the recent operations and tops it up again on the ENS form; a receipt's QR code, picked as a
 * picture in the payments tab's scanner, read by the app's own scanner code and paid.
 */
class BudgetJourneyTest : AppJourney() {
    companion object {
        @BeforeClass @JvmStatic fun seed() { PaymentsEndpoints.seedDemoAccounts(BackendStub.store()) }
    }

    /** The screens of the activity's graph, over the tabs (the budget wizard the payments tab opens). */
    private fun overTheTabs(activity: Activity) =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph)!!.childFragmentManager.fragments

    /** The words a button shows. */
    private fun label(button: View) = AppStart.all(button).filterIsInstance<TextView>().joinToString("") { it.text.toString() }

    /** The wizard's tab row scrolls, so each title shows whole, on one line, not cut short. */
    private fun assertWholeTitles(tabs: com.google.android.material.tabs.TabLayout) {
        assertEquals(com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE, tabs.tabMode)
        (0 until tabs.tabCount).forEach { i ->
            val title = AppStart.all(tabs.getTabAt(i)!!.view).filterIsInstance<TextView>().first()
            assertTrue("${title.text}: ${title.lineCount} lines", title.lineCount == 1 && title.layout.getEllipsisCount(0) == 0)
        }
    }

    /** The "To budget" tile, the recent recipients' sheet, "Other": [query] typed in the recipient search; its list, once it has rows. */
    private fun searchRecipients(activity: Activity, query: String): androidx.recyclerview.widget.RecyclerView {
        Screens.tap(activity, activity.getString(Forms.TO_BUDGET.titleId))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetRecentRecipientFragment }
        Screens.idle(1000)
        val recent = overTheTabs(activity).filterIsInstance<BudgetRecentRecipientFragment>().first()
        Screens.tap(recent.actionButton!!)
        AppStart.until { recent.childFragmentManager.fragments.any { it is ActionSheetFragment && it.binding != null } }
        Screens.tap(recent.childFragmentManager.fragments.filterIsInstance<ActionSheetFragment>().first().binding!!.swipe)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetSearchRecipientFragment }
        Screens.idle(1000)
        val search = overTheTabs(activity).filterIsInstance<BudgetSearchRecipientFragment>().first()
        Screens.type(search.getToolbar()!!.getEditSearch()!!, query)
        val list = search.getRecyclerView()!!
        AppStart.until { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun balance() = BackendStub.store().let { synchronized(it) { it.accounts[HomeStandIn.ACCOUNT]!!.balance } }

    /** An earlier ENS top-up of 500, through the app's own restrictions check and top-up. */
    private fun topUpEns() = runBlocking {
        val koin = GlobalContext.get()
        @Suppress("UNCHECKED_CAST")
        val token = (koin.get<EnsAccountLookup>().lookup(HomeStandIn.ACCOUNT, 500.0) as Result.Success<CommissionToken>).data.token!!
        val sent = koin.get<EnsCardLookup>().lookup(HomeStandIn.ACCOUNT, 500.0, token)
        assertTrue(sent.toString(), sent is Result.Success<*>)
        // That attempt is over: the next one goes under a new intent id.
        koin.get<PaymentSession>().close()
    }

    @Test
    fun anEnsTopUpIsRepeatedFromThePaymentsTab() {
        val activity = AppStart.signIn()
        topUpEns()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        println("payments: ${Screens.texts(activity)}")
        // The ENS tile opens a new top-up; back on the tab, the earlier one is repeated.
        Screens.tap(AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == activity.getString(Forms.ENS.titleId) })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.ensPaymentFragment }
        Screens.idle(2000)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(2000)
        Screens.tap(AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == "Federal Tax Service" })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.ensPaymentFragment }
        Screens.idle(3000)
        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        Screens.typeAmount(replenishment, "1000")
        Screens.idle(3000)
        Screens.save(activity, "budget-ens-form")
        println("ens: ${Screens.texts(activity)} ${AppStart.failures}")
        // The form's toolbar names it, and its amount field has its label.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf(activity.getString(R.string.format_ens), activity.getString(R.string.replenishment_amount_label))))
        val before = balance()
        assertTrue(replenishment.binding.replenishButton.run { isShown && isEnabled })
        Screens.tap(replenishment.binding.replenishButton)
        AppStart.until { before.subtract(BigDecimal(1000)).compareTo(balance()) == 0 }
        Screens.save(activity, "budget-ens-sent")
        println("sent: ${Screens.texts(activity)} ${AppStart.failures}")
        assertEquals(0, before.subtract(BigDecimal(1000)).compareTo(balance()))
        // Send tapped again: the bank refuses the spent intent; the dialog's title fits its message.
        assertTrue(replenishment.binding.replenishButton.run { isShown && isEnabled })
        Screens.tap(replenishment.binding.replenishButton)
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.idle(500)
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        Screens.save(activity, "budget-ens-resent", over = refused)
        assertEquals(listOf("Payment not sent", activity.getString(R.string.error_invalid_commission_token)),
            listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map { refused.findViewById<TextView>(it)!!.text.toString() })
        assertEquals(0, before.subtract(BigDecimal(1000)).compareTo(balance()))
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "budget" in it.className.lowercase() } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun aReceiptQrPickedInTheScannerIsPaid() {
        val activity = AppStart.signIn()
        GalleryQr.pickInScanner(activity, SbpStandIn.DYNAMIC_QR)
        // The scanner reads the code off the photo, the bank parses it and the payment by QR opens over the tabs.
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.payWithQrFragment &&
            AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text.toString() == "Book House" } }
        Screens.idle(1000)
        Screens.save(activity, "budget-receipt-qr")
        val before = balance()
        val pay = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first().binding.replenishButton
        Screens.tap(pay)
        // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
        pay.binding.loader.cancelAnimation()
        AppStart.until { before.subtract(BigDecimal("1250.00")).compareTo(balance()) == 0 }
        Screens.save(activity, "budget-receipt-qr-paid")
        val store = BackendStub.store()
        synchronized(store) { assertTrue(store.payments.any { it["payment_type"] == "sbp_c2b" }) }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "qrscanner" in it.className || "barcode" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * A photo of an SBP QR that SBP does not hold: the bank can't read it, so the QR screen opens with no merchant
     * and no sum to pay, in the bank's words why (scan another code), and nothing leaves the account.
     */
    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun anUnknownSbpQrPhotoIsRefused() {
        val activity = AppStart.signIn()
        val before = balance()
        GalleryQr.pickInScanner(activity, "https://qr.nspk.ru/AD10009Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z?type=02&bank=100000000002&sum=99000&cur=RUB")
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.payWithQrFragment }
        Screens.idle(3000)
        Screens.save(activity, "budget-receipt-unknown-qr")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).none { it.startsWith("Merchant") || it.contains("990") })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("The QR code can't be read", "Scan another code"), listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).map { dialog.findViewById<TextView>(it)!!.text.toString() })
        assertEquals(0, before.compareTo(balance()))
        // Its OK goes back to the scanner the photo was picked in.
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a && AppStart.tabs(activity).currentDestination?.id == R.id.barcodeScannerFragment }
        Screens.save(activity, "budget-receipt-unknown-qr-ok")
    }

    /** A photo with no code on it: the scanner says it found none, and its button closes the scanner. */
    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun aPhotoWithNoCodeIsRefused() {
        val activity = AppStart.signIn()
        val before = balance()
        val scanner = GalleryQr.pickInScanner(activity, null)
        AppStart.until { scanner.permissionDialog?.dialog?.isShowing == true }
        Screens.save(activity, "budget-receipt-no-code")
        Screens.tap((scanner.permissionDialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        assertEquals(0, before.compareTo(balance()))
    }

    /**
     * A receipt's payment code (ST00012 requisites) picked in the scanner: the bank reads it, its
     * preview shows the payment with its commission; Send asks for the SMS code, and the code typed,
     * the payment leaves the account and the home tab lists it.
     */
    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun aReceiptPaymentCodeIsPaid() {
        val activity = AppStart.signIn()
        GalleryQr.pickInScanner(activity, "ST00012|Name=City Water Company|PersonalAcc=40702810900000000123|" +
            "BankName=Sberbank|BIC=044525225|CorrespAcc=30101810400000000225|PayeeINN=7701234567|KPP=770101001|" +
            "Purpose=Water bill for November|Sum=184050")
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.newPaymentPreviewFragment &&
            AppStart.all(AppStart.screen(activity)).any { it is com.qualeto.core.ui.widget.PrimaryButton && it.isEnabled } }
        Screens.idle(1000)
        Screens.save(activity, "budget-receipt-code-preview")
        println("preview: ${Screens.texts(activity)} ${AppStart.failures}")
        assertTrue(Screens.texts(activity).toString(), "City Water Company" in Screens.texts(activity))
        Screens.tap(AppStart.all(AppStart.screen(activity)).first { it is com.qualeto.core.ui.widget.PrimaryButton })
        AppStart.until { main.currentDestination?.id == R.id.paymentOtpFragment && AppStart.all(AppStart.screen(activity)).any { it is HicePinView } }
        Screens.idle(1000)
        Screens.save(activity, "budget-receipt-code-otp")
        val store = BackendStub.store()
        val before = balance()
        // A wrong code is refused and nothing leaves the account; the right one typed over it pays.
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode().map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        Screens.idle(3000)
        assertEquals(R.id.paymentOtpFragment, main.currentDestination?.id)
        assertEquals(0, before.compareTo(balance()))
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        AppStart.until { before.subtract(BigDecimal("1865.50")).compareTo(balance()) == 0 }
        AppStart.until { main.currentDestination?.id == R.id.id_7f0a069a }
        // Back on the tabs, at the scanner, which asks for the camera again (declined); the home tab lists the payment.
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        AppStart.tapTab(activity, R.id.menuDashboard)
        AppStart.until { "Water bill for November" in Screens.texts(activity) }
        Screens.save(activity, "budget-receipt-code-paid")
        synchronized(store) { assertEquals("City Water Company Water bill for November 1840.50", store.payments.last().let { "${it["partner_name"]} ${it["purpose"]} ${it["amount"]}" }) }
    }

    /**
     * The payments tab's UIN tile: the accrual found by its UIN opens the budget wizard at its sum
     * step; Next saves the payment with its commission on the sending step, whose Send asks the
     * bank for the SMS code; the code typed, the payment is booked and the home tab shows it.
     */
    @Test
    fun aUinAccrualIsFoundFromTheTileAndPaid() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        // The "To budget" tile opens the recent budget recipients; back on the tab, the UIN tile.
        Screens.tap(activity, activity.getString(Forms.TO_BUDGET.titleId))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetRecentRecipientFragment }
        Screens.idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        Screens.idle(2000)
        Screens.tap(AppStart.all(activity.window.decorView).first { it is TextView && it.text.toString() == activity.getString(Forms.UIN.titleId) })
        AppStart.until { AppStart.all(AppStart.screen(activity)).any { it.id == 2131362624 } }
        Screens.idle(1000)
        Screens.save(activity, "budget-uin-search")
        // The search screen has its title, and its field says what goes in it.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.uin_search_title) in Screens.texts(activity))
        assertEquals(activity.getString(R.string.string_7f14024c), (AppStart.all(AppStart.screen(activity)).first { it.id == 2131362860 } as com.google.android.material.textfield.TextInputLayout).hint.toString())
        Screens.type(AppStart.all(activity.window.decorView).first { it.id == 2131362624 } as android.widget.EditText, BudgetEndpoints.DEMO_UIN)
        val search = AppStart.all(activity.window.decorView).first { it.id == 2131362086 }
        AppStart.until { search.isEnabled }
        Screens.tap(search)
        AppStart.until { AppStart.all(activity.window.decorView).any { it is com.qualeto.core.ui.widget.tab.TabProgressGroup } }
        Screens.idle(3000)
        Screens.save(activity, "budget-uin-sum")
        // The wizard opens on the accrual's sum; Next checks it and opens the sending step, whose
        // Send saves the payment with its commission of 25, then sends it for its SMS code.
        val footer = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first().binding!!
        assertEquals(4, footer.tabProgressGroup.position)
        assertWholeTitles(footer.tabProgressGroup.tabLayout)
        assertEquals("Next", label(footer.primaryButton))
        Screens.tap(footer.primaryButton)
        AppStart.until { footer.tabProgressGroup.position == 5 }
        Screens.idle(1500)
        // The Sending page's button names its step.
        assertEquals("Send", label(footer.primaryButton))
        Screens.tap(footer.primaryButton)
        AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
        Screens.tap(footer.primaryButton)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetOtpConfirmationFragment }
        AppStart.until { AppStart.all(AppStart.screen(activity)).any { it is HicePinView } }
        Screens.idle(1000)
        Screens.save(activity, "budget-uin-otp")
        // The SMS-code screen shows the number the bank sent the payment's code to.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { "+7 900 123-45-67" in it })
        val store = BackendStub.store()
        synchronized(store) { assertTrue(store.smsSent.last().text.startsWith("Payment confirmation code")) }
        // The code typed into the pin view: the bank books the payment and the home tab shows it.
        val sentBefore = synchronized(store) { store.payments.size }
        val before = balance()
        val code = PaymentsStandIn.smsCode()
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        AppStart.until { "Tax debt for 2025" in Screens.texts(activity) }
        Screens.save(activity, "budget-uin-paid")
        synchronized(store) { assertEquals("Tax debt for 2025 1500.00", "${store.payments.last()["purpose"]} ${store.payments.last()["amount"]}") }
        assertTrue(Screens.texts(activity).toString(), "Tax debt for 2025" in Screens.texts(activity))
        // The sum and its commission of 25 leave the account.
        assertEquals(0, before.subtract(BigDecimal("1525")).compareTo(balance()))
        // Back on the Payments tab: its own page, not the finished SMS-code screen.
        AppStart.tapTab(activity, R.id.menuPayments)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
    }

    /**
     * All payments' "To budget": the wizard is filled step by step (recipient, its treasury account,
     * the payer, the details of an OTHER payment, the sum), each page checked by the bank as Next
     * leaves it; Send saves it with its commission, Send again asks for the SMS code; the code typed,
     * the bank books it and the home tab shows it.
     */
    @Test
    fun aBudgetPaymentIsFilledStepByStepAndPaid() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(1000)
        Screens.tap(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(2131361995))
        AppStart.until { overTheTabs(activity).any { it is BudgetPaymentFragment } }
        Screens.idle(2000)
        val wizard = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first()
        val footer = wizard.binding!!
        fun <B> page(i: Int) = (wizard.childFragmentManager.findFragmentByTag("f$i") as app.ui.screen.BaseFragment<*>).binding as B
        fun next(to: Int) { Screens.tap(footer.primaryButton); AppStart.until { footer.tabProgressGroup.position == to }; Screens.idle(1500) }
        page<app.binding.InputFormBinding>(0).run {
            Screens.type(editText1, "Moscow Property Department")
            // Typed at a user's pace: the page redraws from the state between fields.
            for ((input, text) in listOf(editText2 to "7705031674", editText3 to "770501001", editText4 to "45000000")) { Screens.type(input, text); Screens.idle(300) }
        }
        Screens.save(activity, "budget-new-recipient")
        next(1)
        Screens.type(page<databinding.UfkFragmentBinding>(1).accountInput, "03100643000000018500")
        Screens.idle(3000)
        AppStart.until { page<databinding.UfkFragmentBinding>(1).treasuryForm.visibility == View.VISIBLE }
        Screens.save(activity, "budget-new-treasury")
        // The page sits under the wizard's one toolbar (its layout's own is hidden); the field reads "Account number".
        page<databinding.UfkFragmentBinding>(1).run { assertTrue(!toolbar.isShown); assertEquals(activity.getString(R.string.account_number), accountInputLayout.hint.toString()) }
        assertEquals(1, AppStart.all(activity.window.decorView).count { it is com.qualeto.core.ui.widget.HiceToolbar && it.isShown })
        next(2)
        Screens.save(activity, "budget-new-payer")
        next(3)
        page<app.binding.FormBinding>(3).run {
            Screens.type(partnerCodeInput, "18811601123010001140")
            Screens.type(otherNumberInput, "ЗД")
        }
        Screens.idle(500) // the labels float above the typed values before the picture
        Screens.save(activity, "budget-new-details")
        next(4)
        page<databinding.SumBinding>(4).run {
            Screens.type(amountEdit.binding.editText, "700")
            Screens.type(descriptionLayout.editText!!, "Rent for December")
        }
        Screens.idle(500)
        Screens.save(activity, "budget-new-sum")
        next(5)
        // Send saves the payment with its commission of 25; Send again asks the bank for the SMS code.
        Screens.tap(footer.primaryButton)
        AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
        Screens.save(activity, "budget-new-sending")
        // The Sending page's labels and values are inset from the screen's edge; the commission has
        // a row of its own between the toolbar and the tab row.
        val inset = 8 * activity.resources.displayMetrics.density
        AppStart.all(page<androidx.viewbinding.ViewBinding>(5).root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
            .forEach { assertTrue("${it.text}", IntArray(2).also(it::getLocationInWindow)[0] + it.totalPaddingLeft >= inset) }
        fun rect(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        val commission = footer.textView
        assertTrue(commission.text.filterNot { it.isWhitespace() }.endsWith("25₽") && commission.totalPaddingLeft >= inset &&
            rect(commission).top >= rect(footer.toolbar).bottom && commission.paddingTop > 0 && commission.paddingBottom > 0 &&
            rect(commission).bottom <= rect(footer.tabProgressGroup.tabLayout).top)
        BackendStub.store().let { synchronized(it) { assertEquals("45000000 ЗД", it.paymentDrafts.values.last().let { d -> "${d["dst_okato"]} ${d["reason"]}" }) } }
        Screens.tap(footer.primaryButton)
        AppStart.until { AppStart.all(AppStart.screen(activity)).any { it is HicePinView } }
        val store = BackendStub.store()
        // The code doesn't come: once the timer runs out, the label under it has the bank send a new
        // one, and the title names the signed-in client's phone (not the email) it went to.
        val otp = overTheTabs(activity).filterIsInstance<com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationFragment>().single().binding!!
        val sent = synchronized(store) { store.smsSent.size }
        Screens.idle(65_000)
        Screens.tap(otp.subtitleView)
        AppStart.until { synchronized(store) { store.smsSent.size > sent } }
        Screens.idle(1000)
        assertEquals(label(otp.toolbar), store.clientByPhone(Store.DEMO_PHONE)!!.phone, label(otp.toolbar).filter { it.isDigit() })
        val sentBefore = synchronized(store) { store.payments.size }
        val before = balance()
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment && "Rent for December" in Screens.texts(activity) }
        Screens.save(activity, "budget-new-paid")
        synchronized(store) {
            assertEquals("Moscow Property Department 7705031674 Rent for December 700.00", store.payments.last().let { "${it["partner_name"]} ${it["partner_inn"]} ${it["purpose"]} ${it["amount"]}" })
        }
        assertEquals(0, before.subtract(BigDecimal("725")).compareTo(balance()))
        // Back on the Payments tab: the all payments list the wizard was opened from, not the
        // finished SMS-code screen.
        AppStart.tapTab(activity, R.id.menuPayments)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        assertTrue(AppStart.all(AppStart.screen(activity)).none { it is HicePinView })
    }

    /**
     * The payments tab's "To budget" tile: the recent budget recipients, among them one the client
     * paid before (the bank holds that payment); picked, the wizard opens at the details with its
     * name, INN, KPP, OKATO and treasury account; the details and the sum typed, Send saves the
     * payment and Send again asks for the SMS code; the code typed, the bank books it to that
     * recipient and the home tab shows it; so twice in one sign-in, each a payment of its own. Then
     * the earlier payment among the payments tab's recent operations is repeated: the wizard opens
     * over the tabs filled in from it, and closed, the payments tab shows its own page.
     */
    @Test
    fun aRecentBudgetRecipientIsPaidAgain() {
        PaymentsEndpoints.seedPaidPayment(BackendStub.store(), HomeStandIn.ACCOUNT, mapOf(
            "payment_type" to "taxes", "dst_name" to "Moscow Property Department", "dst_inn" to "7705031674",
            "dst_kpp" to "770501001", "dst_okato" to "45000000", "dst_account" to "03100643000000018500",
            "dst_bic" to "004525988", "amount" to "700.00", "purpose" to "Rent for December"))
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        // Paid twice in one sign-in: each payment is an attempt of its own at the bank.
        fun payAgain(purpose: String) {
            AppStart.until { activity.getString(Forms.TO_BUDGET.titleId) in Screens.texts(activity) }
            Screens.tap(activity, activity.getString(Forms.TO_BUDGET.titleId))
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetRecentRecipientFragment }
            AppStart.until { "Moscow Property Department" in Screens.texts(activity) }
            Screens.save(activity, "budget-recent-list")
            Screens.tap(activity, "Moscow Property Department")
            AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
            Screens.idle(2000)
            val wizard = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first()
            val footer = wizard.binding!!
            fun <B> page(i: Int) = (wizard.childFragmentManager.findFragmentByTag("f$i") as app.ui.screen.BaseFragment<*>).binding as B
            fun next(to: Int) {
                assertTrue(footer.primaryButton.isShown && footer.primaryButton.isEnabled)
                Screens.tap(footer.primaryButton); AppStart.until { footer.tabProgressGroup.position == to }; Screens.idle(1500)
            }
            assertEquals(3, footer.tabProgressGroup.position)
            Screens.save(activity, "budget-recent-details")
            page<app.binding.FormBinding>(3).run {
                Screens.type(partnerCodeInput, "18811601123010001140")
                Screens.type(otherNumberInput, "7654321")
            }
            // The recipient's treasury account came without its bank: its page, opened by its tab,
            // has the bank look the treasury up and shows it, with no error on the account.
            Screens.tap(footer.tabProgressGroup.tabLayout.getTabAt(1)!!.view)
            AppStart.until { footer.tabProgressGroup.position == 1 }
            val treasury = page<databinding.UfkFragmentBinding>(1)
            AppStart.until { treasury.treasuryForm.visibility == View.VISIBLE }
            Screens.idle(1500)
            Screens.save(activity, "budget-recent-treasury")
            assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.common_error) !in Screens.texts(activity))
            // The recipient page, made now, still holds the recipient picked.
            page<app.binding.InputFormBinding>(0).run {
                assertEquals("Moscow Property Department 7705031674 770501001 45000000", "${editText1.text} ${editText2.text} ${editText3.text} ${editText4.text}")
            }
            next(2)
            next(3)
            next(4)
            page<databinding.SumBinding>(4).run {
                Screens.type(amountEdit.binding.editText, "300")
                Screens.type(descriptionLayout.editText!!, purpose)
            }
            next(5)
            Screens.tap(footer.primaryButton)
            AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
            Screens.save(activity, "budget-recent-sending")
            val store = BackendStub.store()
            synchronized(store) {
                val draft = store.paymentDrafts.values.last()
                assertEquals("Moscow Property Department 7705031674 770501001 45000000 03100643000000018500 $purpose",
                    "${draft["dst_name"]} ${draft["dst_inn"]} ${draft["dst_kpp"]} ${draft["dst_okato"]} ${draft["dst_account"]} ${draft["purpose"]}")
            }
            Screens.tap(footer.primaryButton)
            AppStart.until { AppStart.all(AppStart.screen(activity)).any { it is HicePinView } }
            val sentBefore = synchronized(store) { store.payments.size }
            val before = balance()
            AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
            AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
            AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment && purpose in Screens.texts(activity) }
            Screens.save(activity, "budget-recent-paid")
            synchronized(store) {
                assertEquals("taxes Moscow Property Department 7705031674 03100643000000018500 $purpose 300.00", store.payments.last().let {
                    "${it["payment_type"]} ${it["partner_name"]} ${it["partner_inn"]} ${it["partner_acc_num"]} ${it["purpose"]} ${it["amount"]}" })
            }
            assertEquals(0, before.subtract(BigDecimal("325")).compareTo(balance()))
            // Back on the Payments tab: its own page, not the finished SMS-code screen.
            AppStart.tapTab(activity, R.id.menuPayments)
            AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
            Screens.save(activity, "budget-recent-payments-again")
            assertTrue(AppStart.all(AppStart.screen(activity)).none { it is HicePinView })
        }
        payAgain("Rent for January")
        payAgain("Rent for February")

        // The payment among the tab's recent operations, repeated: the wizard opens over the tabs,
        // filled in from it; closed, the Payments tab shows its own page.
        AppStart.until { "Moscow Property Department" in Screens.texts(activity) }
        Screens.tap(activity, "Moscow Property Department")
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        Screens.idle(2000)
        Screens.save(activity, "budget-repeat")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("Moscow Property Department", "03100643000000018500")))
        AppStart.pressBackUntil(activity) { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.paymentsFragment }
        assertTrue(overTheTabs(activity).none { it is BudgetPaymentFragment })
    }

    /**
     * The payments tab's "To budget" tile: the recent recipients' button opens the partner-type
     * sheet, whose "Other" opens the budget recipient search; part of the customs office's INN
     * typed, the bank finds it, and the one tapped opens the wizard with its name, INN and KPP;
     * filled on, Send saves the payment, which the bank holds with that recipient.
     */
    @Test
    fun aBudgetRecipientIsFoundInTheSearch() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        val list = searchRecipients(activity, "773017")
        val found = Screens.row(list, 0)
        Screens.save(activity, "budget-search-found")
        assertTrue(Screens.texts(activity).toString(), "Interregional Customs Operations Office" in Screens.texts(activity))
        Screens.tap(found)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        Screens.idle(2000)
        Screens.save(activity, "budget-search-wizard")
        val wizard = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first()
        val footer = wizard.binding!!
        fun <B> page(i: Int) = (wizard.childFragmentManager.findFragmentByTag("f$i") as app.ui.screen.BaseFragment<*>).binding as B
        fun next(to: Int) {
            assertTrue(footer.primaryButton.isShown && footer.primaryButton.isEnabled)
            Screens.tap(footer.primaryButton); AppStart.until { footer.tabProgressGroup.position == to }; Screens.idle(1500)
        }
        assertEquals(0, footer.tabProgressGroup.position)
        page<app.binding.InputFormBinding>(0).run {
            assertEquals("Interregional Customs Operations Office 7730176610 773001001", "${editText1.text} ${editText2.text} ${editText3.text}")
            Screens.type(editText4, "45328000")
        }
        next(1)
        Screens.type(page<databinding.UfkFragmentBinding>(1).accountInput, "03100643000000018500")
        AppStart.until { page<databinding.UfkFragmentBinding>(1).treasuryForm.visibility == View.VISIBLE }
        Screens.idle(1000)
        next(2)
        next(3)
        page<app.binding.FormBinding>(3).run {
            Screens.type(partnerCodeInput, "18811601123010001140")
        }
        next(4)
        page<databinding.SumBinding>(4).run {
            Screens.type(amountEdit.binding.editText, "400")
            Screens.type(descriptionLayout.editText!!, "Customs fee")
        }
        next(5)
        Screens.tap(footer.primaryButton)
        AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
        Screens.save(activity, "budget-search-saved")
        BackendStub.store().let { store ->
            synchronized(store) {
                assertEquals("Interregional Customs Operations Office 7730176610 773001001 Customs fee",
                    store.paymentDrafts.values.last().let { "${it["dst_name"]} ${it["dst_inn"]} ${it["dst_kpp"]} ${it["purpose"]}" })
            }
        }
    }

    /**
     * All payments' "To budget": Next on the empty recipient page stays there; the customs office
     * typed as the recipient, the treasury account, then the payer's status picked in the list the
     * bank offers; the details are a customs payment's (the bank's check names the type), its
     * reason picked in the reasons list; the sum paid from another account picked in the account
     * selection; the sending step shows that account, Send saves the payment and Send again asks
     * for the SMS code; the code typed, the bank holds the recipient, the status, the reason and
     * the account picked.
     */
    @Test
    fun aBudgetPaymentIsFilledFromItsPickers() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(1000)
        val toBudget = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(2131361995)
        assertTrue(toBudget.isShown && toBudget.isEnabled)
        Screens.tap(toBudget)
        AppStart.until { overTheTabs(activity).any { it is BudgetPaymentFragment } }
        Screens.idle(2000)
        val wizard = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first()
        // The wizard's view is made again when a picker over it closes.
        fun footer() = wizard.binding!!
        fun <B> page(i: Int) = (wizard.childFragmentManager.findFragmentByTag("f$i") as app.ui.screen.BaseFragment<*>).binding as B
        fun next(to: Int) {
            assertTrue(footer().primaryButton.isShown && footer().primaryButton.isEnabled)
            Screens.tap(footer().primaryButton); AppStart.until { footer().tabProgressGroup.position == to }; Screens.idle(1500)
        }
        fun type(input: android.widget.EditText, text: String) { Screens.type(input, text); Screens.idle(300) }
        // Back from a picker: the wizard's page is drawn, Next under it.
        fun pageShown() = assertTrue(footer().tabProgressGroup.viewPager.height > 0 && footer().primaryButton.isShown)
        // The empty recipient page: its own check holds Next back.
        Screens.tap(footer().primaryButton)
        Screens.idle(1500)
        assertEquals(0, footer().tabProgressGroup.position)
        page<app.binding.InputFormBinding>(0).run {
            type(editText1, "Interregional Customs Operations Office")
            type(editText2, "7730176610"); type(editText3, "773001001"); type(editText4, "45328000")
        }
        Screens.save(activity, "budget-picked-recipient")
        next(1)
        Screens.type(page<databinding.UfkFragmentBinding>(1).accountInput, "03100643000000018500")
        AppStart.until { page<databinding.UfkFragmentBinding>(1).treasuryForm.visibility == View.VISIBLE }
        Screens.idle(1000)
        Screens.save(activity, "budget-picked-treasury")
        next(2)
        // The payer's status: its field opens the list the bank offers; the one picked is shown.
        val status = page<app.binding.DetailsFormBinding>(2).textInputEditText
        assertTrue(status.isShown)
        Screens.tap(status)
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.taxPayerStatusFragment }
        AppStart.until { "09 Individual entrepreneur" in Screens.texts(activity) }
        Screens.save(activity, "budget-picked-status-list")
        Screens.tap(activity, "09 Individual entrepreneur")
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        Screens.idle(1500)
        Screens.save(activity, "budget-picked-payer")
        pageShown()
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.endsWith("09 Individual entrepreneur") })
        next(3)
        // A customs payment's details: its code, the customs authority, the declaration's number;
        // its reason field opens the reasons the bank offers, and the one picked is shown.
        page<app.binding.FormBinding>(3).run {
            assertTrue(customsGroup.visibility == View.VISIBLE && otherGroup.visibility == View.GONE)
            type(partnerCodeInput, "15310202010011000160"); Screens.save(activity, "budget-picked-kbk"); type(customsCodeLayout.editText!!, "10702020")
            // Over its length ("15 of 10"): the counter in the theme's error colour, readable on the field, not white.
            type(customsBasisInput, "250101012345678")
            val over = AppStart.all(root).filterIsInstance<TextView>().first { it.text.toString() == "15 of 10" && it.isShown }
            Screens.save(activity, "budget-picked-basis-over")
            assertEquals(com.google.android.material.color.MaterialColors.getColor(over, com.google.android.material.R.attr.colorError), over.currentTextColor)
            assertTrue(over.currentTextColor != android.graphics.Color.WHITE)
            type(customsBasisInput, "2501010")
            // One count under the field: "7 of 10" took the place of "15 of 10", and the over-limit error is gone.
            Screens.save(activity, "budget-picked-basis-replaced")
            assertEquals(listOf("7 of 10"), AppStart.all(root).filterIsInstance<TextView>().filter { it.isShown && it.text.endsWith(" of 10") }.map { it.text.toString() })
            assertTrue(AppStart.all(root).filterIsInstance<com.google.android.material.textfield.TextInputLayout>().none { it.isShown && !it.error.isNullOrEmpty() })
            // One document number (108): the OTHER payment's document toggle and fields stay hidden.
            assertTrue(!otherPartyToggle.isShown && !otherPartyLayout.isShown && !otherPartyManualLayout.isShown)
            assertEquals(1, AppStart.all(root).count { it is com.google.android.material.textfield.TextInputLayout && it.hint.toString().contains("(108)") })
            // The basis's counter ("7 of 10") in the secondary text colour, not white.
            val counter = AppStart.all(root).filterIsInstance<TextView>().first { it.text.toString() == "7 of 10" }
            assertEquals(com.google.android.material.color.MaterialColors.getColor(counter, android.R.attr.textColorSecondary), counter.currentTextColor)
            Screens.tap(customsPartyInput)
        }
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.reasonFragment }
        AppStart.until { "ТР Tax authority's demand" in Screens.texts(activity) }
        Screens.save(activity, "budget-picked-reason-list")
        Screens.tap(activity, "ТР Tax authority's demand")
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.reasonFragment && wizard.view != null }
        Screens.idle(1500)
        Screens.save(activity, "budget-picked-details")
        pageShown()
        assertEquals("ТР Tax authority's demand", page<app.binding.FormBinding>(3).customsPartyInput.text.toString())
        next(4)
        // The sum, paid from the reserve account picked in the account selection.
        page<databinding.SumBinding>(4).accountItem.let { Screens.tap(it) }
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.accountSelectionFragment }
        AppStart.until { Screens.texts(activity).any { it.contains("Reserve account") } }
        Screens.tap(activity, Screens.texts(activity).first { it.contains("Reserve account") })
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        // The sum page shows the account picked.
        AppStart.until { AppStart.all(page<databinding.SumBinding>(4).accountItem).any { it is TextView && it.isShown && "Reserve account" in it.text } }
        Screens.idle(1500)
        page<databinding.SumBinding>(4).run {
            type(amountEdit.binding.editText, "900")
            type(descriptionLayout.editText!!, "Customs duty for December")
        }
        Screens.save(activity, "budget-picked-sum")
        pageShown()
        next(5)
        // The sending step shows the account picked; Send saves the payment with its commission of
        // 25, Send again asks the bank for the SMS code.
        AppStart.until { Screens.texts(activity).any { it.contains("Reserve account") } }
        Screens.save(activity, "budget-picked-sending")
        assertTrue(footer().primaryButton.isShown && footer().primaryButton.isEnabled)
        Screens.tap(footer().primaryButton)
        AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
        Screens.idle(1000)
        Screens.save(activity, "budget-picked-saved")
        // The saved payment is shown: the recipient's INN, KPP and OKTMO typed earlier, each under its label.
        Screens.texts(activity).let { t -> assertTrue(t.toString(), t.windowed(6).any { it == listOf("Recipient's INN", "7730176610", "Recipient's KPP", "773001001", "OKTMO", "45328000") }) }
        // The bank holds the payment saved with the recipient, the payer's status, the reason, the
        // customs code (107), the declaration's number (108) and the account picked.
        val store = BackendStub.store()
        synchronized(store) {
            val draft = store.paymentDrafts.values.last()
            assertEquals("Interregional Customs Operations Office 7730176610 773001001 45328000 09 ТР 10702020 2501010 ${PaymentsEndpoints.RESERVE_ACCOUNT}",
                "${draft["dst_name"]} ${draft["dst_inn"]} ${draft["dst_kpp"]} ${draft["dst_okato"]} ${draft["tax_payer_status"]} ${draft["reason"]} ${draft["tax_period"]} ${draft["tax_number"]} ${draft["src_account"]}")
        }
        assertTrue(footer().primaryButton.isShown && footer().primaryButton.isEnabled)
        Screens.tap(footer().primaryButton)
        AppStart.until { AppStart.all(AppStart.screen(activity)).any { it is HicePinView } }
        Screens.idle(1000)
        val reserve = { synchronized(store) { store.accounts[PaymentsEndpoints.RESERVE_ACCOUNT]!!.balance } }
        val sentBefore = synchronized(store) { store.payments.size }
        val before = reserve()
        AppStart.typeCode(AppStart.screen(activity), PaymentsStandIn.smsCode())
        AppStart.until { synchronized(store) { store.payments.size > sentBefore } }
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.homeFragment }
        Screens.save(activity, "budget-picked-paid")
        // The bank booked it from the reserve account: the sum and its commission left that account.
        synchronized(store) {
            assertEquals("Interregional Customs Operations Office Customs duty for December 900.00 ${PaymentsEndpoints.RESERVE_ACCOUNT}",
                store.payments.last().let { "${it["partner_name"]} ${it["purpose"]} ${it["amount"]} ${it["account_number"]}" })
        }
        assertEquals(0, before.subtract(BigDecimal("925")).compareTo(reserve()))
    }

    /**
     * The "To budget" tile's partner-type sheet, "Other": the recipient found by its INN in the
     * search, an OTHER recipient, for which the bank offers document types (the payer's status 01
     * picked in the bank's list): the KBK typed on the details, their "selected" document button opens
     * the document screen, its number typed and its type picked in the type list, saved back to
     * the details, which show it and still hold the KBK; the bank's saved payment holds the type
     * and the KBK.
     */
    @Test
    fun aBudgetPaymentsDocumentTypeIsPickedInItsList() {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        Screens.tap(Screens.row(searchRecipients(activity, "7701234567"), 0))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        Screens.idle(2000)
        val wizard = overTheTabs(activity).filterIsInstance<BudgetPaymentFragment>().first()
        fun footer() = wizard.binding!!
        fun <B> page(i: Int) = (wizard.childFragmentManager.findFragmentByTag("f$i") as app.ui.screen.BaseFragment<*>).binding as B
        fun next(to: Int) { Screens.tap(footer().primaryButton); AppStart.until { footer().tabProgressGroup.position == to }; Screens.idle(1500) }
        fun type(input: android.widget.EditText, text: String) { Screens.type(input, text); Screens.idle(300) }
        page<app.binding.InputFormBinding>(0).run {
            assertEquals("LLC Northwind 7701234567", "${editText1.text} ${editText2.text}")
            type(editText4, "45000000")
        }
        next(1)
        Screens.type(page<databinding.UfkFragmentBinding>(1).accountInput, "03100643000000018500")
        AppStart.until { page<databinding.UfkFragmentBinding>(1).treasuryForm.visibility == View.VISIBLE }
        Screens.idle(1000)
        next(2)
        // The payer's status 01 picked in the list the bank offers.
        Screens.tap(page<app.binding.DetailsFormBinding>(2).textInputEditText)
        AppStart.until { "01 Legal entity" in Screens.texts(activity) }
        Screens.tap(activity, "01 Legal entity")
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.budgetPaymentFragment }
        Screens.idle(1500)
        next(3)
        // The bank offers document types for this payment: the details show the document's part.
        page<app.binding.FormBinding>(3).run {
            AppStart.until { otherPartyToggle.isShown }
            // The code entered whole (pasted, or the keyboard's suggestion taken): one change of a field just made.
            Screens.type(partnerCodeInput, "32111301031016000130")
            Screens.tap(otherPartySelectedButton)
        }
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.documentFragment }
        Screens.idle(1000)
        val document = app.binding.ToolbarFormBinding.bind(AppStart.screen(activity))
        type(document.editText1, "780312984504")
        Screens.tap(document.editText2)
        AppStart.until { "ИН Taxpayer number" in Screens.texts(activity) }
        Screens.save(activity, "budget-document-types")
        Screens.tap(activity, "ИН Taxpayer number")
        AppStart.until { document.editText2.text.toString() == "ИН taxpayer number" }
        Screens.save(activity, "budget-document")
        // The keyboard hidden, one Save shows: the button that saves and closes the screen (the bar
        // that saves and stays shows only over the keyboard).
        assertTrue(!document.buttonBar.isShown)
        assertEquals(1, Screens.texts(activity).count { it == "Save" })
        Screens.tap(activity, "Save")
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.documentFragment && wizard.view != null }
        Screens.idle(1500)
        Screens.save(activity, "budget-document-details")
        // The details show the document saved: its number on the party field, its type under it.
        AppStart.until { page<app.binding.FormBinding>(3).otherPartyInput.text.toString() == "780312984504" }
        // The KBK typed before the document screen is still on its field.
        assertEquals("32111301031016000130", page<app.binding.FormBinding>(3).partnerCodeInput.text.toString().filter { it.isDigit() })
        next(4)
        page<databinding.SumBinding>(4).run {
            type(amountEdit.binding.editText, "300")
            type(descriptionLayout.editText!!, "Rent for January")
        }
        next(5)
        // Send saves the payment (its commission of 25 shown): the bank holds the document picked.
        Screens.tap(footer().primaryButton)
        AppStart.until { Screens.texts(activity).any { t -> t.filterNot { it.isWhitespace() }.endsWith("25₽") } }
        Screens.save(activity, "budget-document-saved")
        BackendStub.store().let { store ->
            synchronized(store) {
                val draft = store.paymentDrafts.values.last()
                assertEquals("LLC Northwind ИН 780312984504 32111301031016000130", "${draft["dst_name"]} ${draft["document_type"]} ${draft["tax_number"]} ${draft["kbk"]}")
            }
        }
    }
}
