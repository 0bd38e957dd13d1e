package com.qualeto.android.sbp

import android.view.View
import android.widget.TextView
import app.crypto.result.Result
import app.sbp.facade.SbpFacade
import app.sbp.facade.SbpPaymentFacade
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import app.payment.api.PaymentSession
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.sbp.SbpStandIn.Companion.IVAN
import com.qualeto.android.sbp.SbpStandIn.Companion.SAVINGS_BANK
import com.qualeto.android.sbp.SbpStandIn.Companion.SUBSCRIPTION_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.DYNAMIC_QR
import com.qualeto.android.sbp.SbpStandIn.Companion.BINDING_PAYMENT_QR
import android.widget.CheckBox
import com.qualeto.android.budget.GalleryQr
import com.qualeto.android.budget.ShadowGalleryMedia
import org.robolectric.annotation.Config
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment
import com.qualeto.core.ui.widget.events.EventView
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import androidx.navigation.NavController
import standin.backend.BackendStub
import standin.backend.SbpEndpoints
import standin.backend.Store
import com.qualeto.core.ui.widget.PrimaryButton

/**
 * Area 15 from the program's start (the demo client signs in): a transfer by phone to a recent
 * recipient from the payments tab; the SBP settings from the profile tab (charge management, the
 * non-acceptance policy, the default bank with its SMS code); a me2me pull request from the home
 * ribbon accepted or refused; SBP QR codes scanned from the payments tab and paid.
 */
class SbpJourneyTest : AppJourney() {
    /** The visible views of the screen the tabs show now. */
    private fun shown(activity: MainActivity): List<View> =
        AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment?.view?.let { AppStart.all(it) }.orEmpty()

    /** Taps the text as a user does: the nearest view around it that takes clicks. */
    private fun tap(views: List<View>, text: String) =
        Screens.tap(generateSequence(views.first { it is TextView && it.text.toString() == text }) { it.parent as? View }
            .first { it.hasOnClickListeners() })

    private fun hasText(activity: MainActivity, text: String) = shown(activity).any { it is TextView && it.text.toString() == text }

    /** Taps the text on the screen the main graph shows (over the tabs). */
    private fun tapOnMain(activity: MainActivity, text: String) = tap(AppStart.all(AppStart.screen(activity)), text)

    /** Whether the screen the main graph shows (over the tabs) shows the text. */
    private fun onMain(activity: MainActivity, text: String) =
        AppStart.all(AppStart.screen(activity)).any { it is TextView && it.text.toString() == text }

    /** An earlier transfer to Ivan I. at Northern Savings Bank, through the app's own facade. */
    private fun payIvan() = runBlocking {
        val sbp = GlobalContext.get().get<SbpPaymentFacade>()
        val commission = (sbp.calculateCommission(500.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT) as Result.Success).data
        val sent = sbp.sendPayment(500.0, SAVINGS_BANK, "RUB", IVAN, HomeStandIn.ACCOUNT, commission.commissionToken)
        assertTrue(sent.toString(), sent is Result.Success)
        // That transfer was of an earlier session: this one's payments get a new intent id.
        GlobalContext.get().get<PaymentSession>().close()
    }

    /** An earlier subscription: the account bound to Stream Club by its QR, through the app's own facade. */
    /** Signed in after a transfer to Ivan, the payments tab's "by phone" form. */
    private fun openPhoneTransfer(): MainActivity {
        val activity = AppStart.signIn()
        payIvan()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        tap(shown(activity), activity.getString(R.string.phone2phone))
        return activity
    }

    private fun assertNoFailuresIn(vararg parts: String) {
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { e -> parts.any { it in e.className } } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    private fun bindStreamClub() = runBlocking {
        val c2b = GlobalContext.get().get<SbpFacade>()
        val qr = (c2b.loadSession(SUBSCRIPTION_QR) as Result.Success).data.second.qr!!
        assertTrue(c2b.queryTransfer(qr.id, true) is Result.Success)
    }

    private fun streamClubBound(): Any? = BackendStub.store().let { store ->
        synchronized(store) { store.sbpBindings.values.flatten().single { it["name"] == "Stream Club" }["bound"] }
    }

    /** The profile tab's SBP row: the SBP settings open over the tabs, on the main graph. */
    private fun openSbpSettings(activity: MainActivity): NavController {
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        tap(shown(activity), activity.getString(R.string.profile_menu_sbp))
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.sbpSettingsFragment }
        Screens.idle(1000)
        return main
    }

    @Test
    fun recentSbpRecipientsFromThePaymentsTab() {
        // The "by phone" form: the recipients of the last transfers, from the stand-in.
        val activity = openPhoneTransfer()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpFragment && hasText(activity, "Ivan I.") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-recent")

        // Tapping the recipient opens the payment form for the bank of that transfer.
        tap(shown(activity), "Ivan I.")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.sbpPaymentFragment }
        Screens.idle(2000)
        Screens.save(activity, "sbp-payment")

        // An amount, the fee the stand-in quotes, then send: the money leaves the account.
        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        Screens.typeAmount(replenishment, "1000")
        Screens.idle(3000)
        val store = BackendStub.store()
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        Screens.tap(replenishment.binding.replenishButton)
        Screens.idle(4000)
        Screens.save(activity, "sbp-sent")
        println("sbp sent: ${AppStart.tabs(activity).currentDestination?.displayName} ${Screens.texts(activity)} ${AppStart.failures}")
        synchronized(store) { assertEquals(0, before.subtract(BigDecimal("1015.00")).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance)) }
        // Nothing failed in the SBP screens' code (the home tab behind may report its own).
        assertNoFailuresIn(".sbp")

    }

    /**
     * The recent recipient's form, then "another bank": the bank search lists the SBP banks, the
     * client picks Demo Partner Bank (Ivan has an account there too) and the money goes there.
     */
    @Test
    fun aTransferByPhoneToAnotherBankOfTheRecipient() {
        val activity = openPhoneTransfer()
        AppStart.until { hasText(activity, "Ivan I.") }
        tap(shown(activity), "Ivan I.")
        val tabs = AppStart.tabs(activity)
        AppStart.until { tabs.currentDestination?.id == R.id.sbpPaymentFragment }
        Screens.idle(2000)

        // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
        val another = shown(activity).filterIsInstance<PrimaryButton>().first { it.id == R.id.continueButton }
        // Under Send, its words say it opens the bank search.
        assertTrue(another.isShown && AppStart.all(another).any { it is TextView && it.isShown && it.text.toString() == "Choose another bank" })
        assertTrue("Next" !in Screens.texts(activity))
        Screens.save(activity, "sbp-payment-another-bank")
        Screens.tap(another)
        AppStart.until { another.binding.loader.cancelAnimation(); tabs.currentDestination?.id == R.id.sbpBankSearchFragment && hasText(activity, "Demo Partner Bank") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-bank-search")
        tap(shown(activity), "Demo Partner Bank")
        AppStart.until { tabs.currentDestination?.id == R.id.sbpPaymentFragment && shown(activity).any { it is ReplenishmentView } }
        Screens.idle(2000)

        val replenishment = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first()
        Screens.typeAmount(replenishment, "700")
        Screens.idle(3000)
        Screens.tap(replenishment.binding.replenishButton)
        val store = BackendStub.store()
        val sent = { synchronized(store) { store.payments.any { it["payment_type"] == "phone2phone" && it["sbp_bank_id"] == SbpStandIn.PARTNER_BANK } } }
        AppStart.until { replenishment.binding.replenishButton.binding.loader.cancelAnimation(); sent() }
        Screens.idle(1000)
        Screens.save(activity, "sbp-other-bank-sent")
        assertNoFailuresIn(".sbp")
    }

    /**
     * SBP settings from the profile tab: the charge management list shows the merchant the account
     * is bound to, and he unbinds it there; then the pull settings list the SBP banks, and the
     * client lets Northern Savings Bank pull money without asking (the non-acceptance policy).
     */
    @Test
    fun sbpSettingsFromTheProfileTab() {
        val activity = AppStart.signIn()
        // "Bindings": the charge management list.
        bindStreamClub()
        val main = openSbpSettings(activity)
        Screens.save(activity, "sbp-settings")
        val bindingsRow = AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>().first { it.id == 2131363306 }
        Screens.tap(AppStart.all(bindingsRow).first { it.hasOnClickListeners() })
        AppStart.until { main.currentDestination?.id == R.id.chargeManagementFragment && onMain(activity, "Stream Club") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-charge-management")

        // The row's icon unbinds the merchant: the stand-in holds the binding as unbound.
        val row = AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>().first { r -> AppStart.all(r).any { it is TextView && it.text.toString() == "Stream Club" } }
        Screens.tap(AppStart.all(row).first { it.id == R.id.rightIcon })
        AppStart.until { streamClubBound() == false }
        Screens.idle(1000)
        Screens.save(activity, "sbp-charge-unbound")

        // Back in the SBP settings, the pull settings (after their instructions): the SBP banks, from
        // the stand-in.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { main.currentDestination?.id == R.id.sbpSettingsFragment }
        Screens.idle(1000)
        val pullRow = AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>().first { it.id == 2131363318 }
        Screens.tap(AppStart.all(pullRow).first { it.hasOnClickListeners() })
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { main.currentDestination?.id == R.id.sbpSettingsBankListFragment && onMain(activity, "Northern Savings Bank") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-pull-banks")
        // The button bar below the list reads what its button does.
        assertTrue(AppStart.all(AppStart.screen(activity).findViewById<View>(2131362160)).filterIsInstance<TextView>().filter { it.isShown }
            .let { shown -> shown.isNotEmpty() && shown.all { it.text.toString() == activity.getString(R.string.add_another_bank) } })

        // The toolbar's option turns editing on; the bank is ticked and the list saved (the button
        // acts when its loader animation ends, which Lottie holds in this hidden window).
        tapOnMain(activity, activity.getString(R.string.retry))
        AppStart.until { AppStart.all(AppStart.screen(activity)).filterIsInstance<CheckBox>().isNotEmpty() }
        Screens.idle(1000)
        // (The editor's row, with its tick box, not the list behind it.)
        Screens.tap(AppStart.all(AppStart.screen(activity)).filter { it is TextView && it.text.toString() == "Northern Savings Bank" }
            .mapNotNull { name -> generateSequence(name) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
            .first { row -> AppStart.all(row).any { it is CheckBox } })
        Screens.idle(500)
        Screens.save(activity, "sbp-pull-edit")
        val save = AppStart.screen(activity).findViewById<PrimaryButton>(2131362101)
        Screens.tap(save)
        val store = BackendStub.store()
        AppStart.until { save.binding.loader.cancelAnimation(); synchronized(store) { store.sbpAcceptance["100001"]?.get(SAVINGS_BANK) == true } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-pull-saved")

        assertNoFailuresIn("sbp_settings", "chargelist", "evmebex")
    }

    /**
     * The pull settings' editing saved with nothing ticked: the screen goes back to viewing, and
     * its list of SBP banks shows again.
     */
    @Test
    fun sbpPullSettingsShowTheirBanksAgainAfterEditing() {
        val activity = AppStart.signIn()
        val main = openSbpSettings(activity)
        val pullRow = AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>().first { it.id == 2131363318 }
        Screens.tap(AppStart.all(pullRow).first { it.hasOnClickListeners() })
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { main.currentDestination?.id == R.id.sbpSettingsBankListFragment && onMain(activity, "Northern Savings Bank") }
        Screens.idle(1000)
        val list = AppStart.screen(activity).findViewById<View>(2131363501)
        assertTrue(list.isShown)

        tapOnMain(activity, activity.getString(R.string.retry))
        AppStart.until { AppStart.all(AppStart.screen(activity)).filterIsInstance<CheckBox>().isNotEmpty() && !list.isShown }
        val save = AppStart.screen(activity).findViewById<PrimaryButton>(2131362101)
        Screens.tap(save)
        val editor = AppStart.screen(activity).findViewById<View>(2131363502)
        AppStart.until { save.binding.loader.cancelAnimation(); !editor.isShown }
        Screens.idle(1000)
        assertTrue(list.isShown)
        assertNoFailuresIn("sbp_settings")
    }

    /**
     * The client's other bank asks for money (a me2me pull request, an event the stand-in holds
     * from the start): the home ribbon shows it, a tap opens the request with its fee, and the
     * client accepts it; the amount leaves the account.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aMe2MePullRequestFromTheRibbonIsAccepted() {
        val activity = AppStart.signIn()
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().firstOrNull { it.event is Event.Me2MePullRequest } }
        AppStart.until { ribbon() != null }
        // The ribbon's events come before the accounts are stored: the request screen reads the card
        // account (for the fee) and the business account (its balance) once, when it opens.
        val accounts = GlobalContext.get().get<BankAccountRepository>()
        AppStart.until { runBlocking { accounts.getRkoAccount() != null && accounts.getAccountByType(AccountType.CARD) != null } }
        Screens.idle(1000)
        val request = ribbon()!!.event as Event.Me2MePullRequest
        Screens.tap(ribbon()!!)
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment is PelleLiaOnRequestFragment }
        val screen = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as PelleLiaOnRequestFragment
        // The fee came (its token is what the acceptance sends): the pay button is on.
        AppStart.until { screen.presenter?.requestId != null && screen.binding?.btnSendPayLater?.isEnabled == true }
        val pay = { screen.binding!!.btnSendPayLater }
        // Both buttons show whole on the 360x640 dp screen; the pay button says what it does.
        fun whole(v: View) = android.graphics.Rect().let { r -> v.height > 0 && v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= activity.window.decorView.height }
        assertTrue(whole(pay()) && whole(screen.binding!!.btnAddContact) && "Accept" in Screens.texts(activity))
        // One toolbar over the request; its box reads the account in the requesting bank.
        assertEquals(1, AppStart.all(screen.view!!).count { it is com.qualeto.core.ui.widget.HiceToolbar && it.isShown })
        val box = screen.binding!!.optionRecipient
        val account = activity.getString(2132018107, request.details!!.recipient!!.bankName)
        assertTrue(box.isShown && AppStart.all(box).any { it is TextView && it.isShown && it.text.toString() == account })
        Screens.save(activity, "sbp-pull-request")

        val store = BackendStub.store()
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        Screens.tap(pay())
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val amount = BigDecimal.valueOf(request.details!!.amount!!)
        AppStart.until { synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance.compareTo(before.subtract(amount)) <= 0 } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-pull-accepted")
        assertNoFailuresIn("me2me", "pellelia")
    }

    /**
     * The same request from the ribbon, refused with the screen's second button: the screen closes,
     * the stand-in drops the request and the balance stays as it was.
     */
    @Test
    fun aMe2MePullRequestFromTheRibbonIsRefused() {
        // The other bank's request for 300.
        val store = BackendStub.store()
        val paymentId = SbpEndpoints.newPullRequest(store, "100001", SbpStandIn.PARTNER_BANK, BigDecimal("300.00"))
        val activity = AppStart.signIn()
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().firstOrNull { (it.event as? Event.Me2MePullRequest)?.details?.paymentId == paymentId } }
        AppStart.until { ribbon() != null }
        Screens.idle(1000)
        Screens.tap(ribbon()!!)
        val onScreen = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as? PelleLiaOnRequestFragment }
        AppStart.until { onScreen()?.binding?.btnAddContact?.isShown == true }
        Screens.idle(1000)
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }

        Screens.tap(onScreen()!!.binding!!.btnAddContact)
        val open = { synchronized(store) { store.events["100001"].orEmpty().any { (it["details"] as Map<*, *>)["payment_id"] == paymentId } } }
        AppStart.until { !open() && onScreen() == null }
        Screens.idle(1000)
        Screens.save(activity, "sbp-pull-refused")
        synchronized(store) { assertEquals(0, before.compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance)) }
        assertNoFailuresIn("me2me", "pellelia")
    }

    /**
     * A shop's SBP QR link tapped in a browser: the manifest's filter gives it to the app, which the
     * PIN opens; the preload asks the bank about the link and the QR payment form shows its merchant.
     */
    @Test
    fun anSbpQrLinkOpensItsPayment() {
        AppStart.signIn()
        // A link without its sum (a QR SBP does not hold) is refused: its note's OK goes back to the tabs.
        val refused = AppStart.startAgain(AppStart.linkIntent("https://qr.nspk.ru/AD10009Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z9Z?type=02&bank=100000000002"))
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.save(refused, "sbp-qr-link-refused")
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.until { AppStart.nav(refused).currentDestination?.id == R.id.id_7f0a069a }
        Screens.save(refused, "sbp-qr-link-refused-ok")
        val link = "https://qr.nspk.ru/AD1000LNK7Q2W9E4R6T8Y1U3I5O7P9A2?type=02&bank=100000000002&sum=99000&cur=RUB"
        // The shop's QR, as SBP holds it.
        synchronized(BackendStub.store()) { BackendStub.store().sbpQrs["AD1000LNK7Q2W9E4R6T8Y1U3I5O7P9A2"] = mutableMapOf("id" to "AD1000LNK7Q2W9E4R6T8Y1U3I5O7P9A2",
            "link" to link, "type" to "payment_dynamic", "amount" to BigDecimal("990.00"), "currency" to "RUB", "merchant_name" to "Tea Garden", "purpose" to "Order 77") }
        val activity = AppStart.startAgain(AppStart.linkIntent(link))
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.payWithQrFragment && onMain(activity, "Tea Garden") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-qr-link")
        // Paid, its note's OK goes back to the tabs the link opened over (the preload went with it).
        payAndOk(activity)
        AppStart.until { main.currentDestination?.id == R.id.id_7f0a069a }
        Screens.save(activity, "sbp-qr-link-done")
        assertTrue(activity.getString(R.string.try_again) !in Screens.texts(activity))
        assertNoFailuresIn("deeplink", "preload", "c2b")
    }

    /** The QR form's pay button, then the OK of its "sent" note. */
    private fun payAndOk(activity: MainActivity) {
        // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
        val pay = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first().binding.replenishButton
        Screens.tap(pay)
        pay.binding.loader.cancelAnimation()
        AppStart.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun aScannedSbpQrIsPaid() {
        val activity = AppStart.signIn()
        // The shop's dynamic SBP QR, picked as a photo: the bank parses it and the payment form opens
        GalleryQr.pickInScanner(activity, DYNAMIC_QR)
        // (It opens over the tabs, on the main graph.)
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.payWithQrFragment && onMain(activity, "Book House") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-qr-payment")

        // Pay: the QR's own sum, 1 250, leaves the account for the merchant.
        val store = BackendStub.store()
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        payAndOk(activity)
        AppStart.until { synchronized(store) { store.payments.any { it["payment_type"] == "sbp_c2b" } } }
        // OK goes back to where the QR was scanned.
        AppStart.until { main.currentDestination?.id == R.id.id_7f0a069a && AppStart.tabs(activity).currentDestination?.id == R.id.barcodeScannerFragment }
        Screens.idle(1000)
        Screens.save(activity, "sbp-qr-paid")
        assertTrue(activity.getString(R.string.try_again) !in Screens.texts(activity))
        synchronized(store) { assertEquals(0, before.subtract(BigDecimal("1250.00")).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance)) }
        assertNoFailuresIn("c2b.qr", "qrscanner", "barcode.scanner")
    }

    /**
     * A gym's subscription QR with its first month's fee: the form offers to bind the account as
     * well; the client ticks it and pays. The fee leaves the account and the stand-in holds the
     * account bound to the gym.
     */
    @Test
    @Config(shadows = [ShadowGalleryMedia::class])
    fun aScannedSubscriptionQrIsPaidAndBound() {
        val activity = AppStart.signIn()
        GalleryQr.pickInScanner(activity, BINDING_PAYMENT_QR)
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.payWithQrFragment && onMain(activity, "Fitness Point") }
        Screens.idle(1000)
        val bind = AppStart.all(AppStart.screen(activity)).filterIsInstance<CheckBox>().single()
        assertTrue(bind.isShown)
        Screens.tap(bind)
        Screens.save(activity, "sbp-subscription-qr")

        val store = BackendStub.store()
        val before = synchronized(store) { store.accounts[HomeStandIn.ACCOUNT]!!.balance }
        val pay = AppStart.all(activity.window.decorView).filterIsInstance<ReplenishmentView>().first().binding.replenishButton
        Screens.tap(pay)
        pay.binding.loader.cancelAnimation()
        val bound = { synchronized(store) { store.sbpBindings.values.flatten().any { it["name"] == "Fitness Point" && it["bound"] == true } } }
        AppStart.until { bound() && synchronized(store) { store.payments.any { it["payment_type"] == "sbp_c2b" } } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-subscription-paid")
        synchronized(store) { assertEquals(0, before.subtract(BigDecimal("499.00")).compareTo(store.accounts[HomeStandIn.ACCOUNT]!!.balance)) }
        assertNoFailuresIn("c2b.qr", "qrscanner", "barcode.scanner")
    }

    /**
     * SBP settings from the profile tab, the default bank row: the screen says this bank is not the
     * default one; the button asks for an SMS code, the code typed in makes it the default bank.
     */
    @Test
    fun theDefaultBankIsSetWithTheSmsCode() {
        val activity = AppStart.signIn()
        val main = openSbpSettings(activity)
        Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>().first { it.id == 2131363307 })
        AppStart.until { main.currentDestination?.id == R.id.mainBankFragment && onMain(activity, activity.getString(2132018352)) }
        Screens.idle(1000)
        Screens.save(activity, "sbp-default-bank")

        // (The button acts, and the code screen opens, when its loader animation ends, which Lottie
        // holds in this hidden window.)
        val button = AppStart.screen(activity).findViewById<PrimaryButton>(2131362052)
        Screens.tap(button)
        AppStart.until { button.binding.loader.cancelAnimation(); main.currentDestination?.id == R.id.mainBankOtpFragment }
        Screens.idle(1000)

        // The code the stand-in sent, typed into the PIN view.
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
        AppStart.typeCode(AppStart.screen(activity), code)
        val store = BackendStub.store()
        AppStart.until { synchronized(store) { store.sbpPeople[Store.DEMO_PHONE]?.get("default_bank") == "100000000999" } }
        Screens.idle(1000)
        Screens.save(activity, "sbp-default-bank-set")
        assertNoFailuresIn("sbp_settings")
    }
    /**
     * Signed in before (a PIN set), the client follows a shop's sbpay link carrying [token]: the app
     * starts at the lock screen and the PIN opens it.
     */
    private fun followSbpayLink(token: String): MainActivity {
        AppStart.signIn()
        AppStart.close()
        val activity = AppStart.launch(AppStart.linkIntent("https://sbpay/pay/$token"))
        assertTrue(AppStart.waitFor(activity, R.id.lock_screen_fragment))
        for (d in "1357") Screens.tap(AppStart.all(AppStart.screen(activity)).first { it is TextView && it.text == d.toString() })
        return activity
    }

    /**
     * A shop's sbpay link opens the app: once signed in, the SBPay activation screen shows the
     * account the link's token may charge; the client links it, the stand-in holds the token used
     * with the account, and the app hands the payment back to the SBPay app with the bank's answer.
     */
    @Test
    fun anSbpayLinkActivatesSbpay() {
        // The SBPay app on the device, which takes the bank's answer.
        val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        val sbpayApp = android.content.ComponentName("ru.nspk.sbpay", "ru.nspk.sbpay.Main")
        pm.addActivityIfNotPresent(sbpayApp)
        pm.addIntentFilterForActivity(sbpayApp, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("sbpay") })
        val activity = followSbpayLink("shop-token-1")
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.sbpPayActivationFragment && onMain(activity, activity.getString(R.string.activate_by_sbp_pay_button_text)) }
        Screens.idle(1000)
        Screens.save(activity, "sbpay-activation")
        // The account's last four digits, in words that fit them.
        val digits = BackendStub.store().accountsOf("100001").first().number.takeLast(4)
        assertTrue(Screens.texts(activity).toString(), "Continue the activation with the account ending in $digits" in Screens.texts(activity))

        // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
        val button = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button_primary)
        Screens.tap(button)
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        var back: String? = null
        AppStart.until { button.binding.loader.cancelAnimation(); generateSequence { app.nextStartedActivity }.forEach { if (it.scheme == "sbpay") back = it.dataString }; back != null }
        Screens.save(activity, "sbpay-activated")
        assertTrue(back, back!!.matches(Regex("sbpay://tokenIntent/sbpay-\\d+/success")))
        val store = BackendStub.store()
        synchronized(store) { assertEquals("invalid", store.sbpPayTokens["shop-token-1"]!!["status"]); assertTrue(store.sbpPayTokens["shop-token-1"]!!["account"] != null) }
        assertNoFailuresIn("sbp_pay", "sbppay")
    }

    /** A link the shop let expire: the stand-in holds its token as no longer valid, and the screen says the request failed. */
    @Test
    fun anExpiredSbpayLinkIsRefused() {
        val activity = followSbpayLink("expired-token-2")
        val main = AppStart.nav(activity)
        AppStart.until { main.currentDestination?.id == R.id.sbpPayActivationFragment && onMain(activity, activity.getString(R.string.activate_by_sbp_request_error_description)) }
        Screens.save(activity, "sbpay-expired")
        assertTrue(onMain(activity, activity.getString(R.string.button_ok)))
        assertNoFailuresIn("sbp_pay", "sbppay")
    }
}
