package com.qualeto.android.refill

import com.qualeto.android.AppJourney
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import android.view.View
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.ui.fragment.card_payment.by_card_number.PaymentByCardNumberFragment
import android.widget.TextView
import java.math.BigDecimal
import android.net.Uri
import android.webkit.WebResourceRequest
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation.WebCardToCardFragment
import databinding.WebCardToCardBinding
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub

/**
 * Job "top up a card" from the program's start: the demo client signs in, and the bank's push
 * to top up the card (target page CARD_REFILL, which MainActivity.showCardRefill opens; no
 * screen of the app leads there) shows the refill menu with its presenter made from Koin. The
 * back end has switched SBP me2me off for this client, so the menu leaves that way out.
 */
class CardRefillJourneyTest : AppJourney() {
    @Test
    fun cardRefillOpensFromTheStart() {
        BackendStub.store().disabledFeatures.add("me2me")
        val activity = try { refillMenu() } finally { BackendStub.store().disabledFeatures.clear() }
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(screen is CardReplenishmentFragment)
        Screens.save(activity, "card-refill")
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Replenish card from another card" in texts)
        assertTrue(texts.toString(), "From another bank by SBP" !in texts)
        // The menu's toolbar has its title.
        assertTrue(texts.toString(), activity.getString(R.string.common_card_refill) in texts)
        // The toolbar's back leaves the menu for the root tabs.
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131364081).findViewById<View>(2131363073))
        AppStart.until { AppStart.nav(activity).currentDestination?.id == R.id.id_7f0a069a }
        Screens.idle(1000)
        // Failures of this job's screens (other tabs' races are theirs to report).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { ".replenishment" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * Job "send money to a card number" from the program's start: the payments tab's list of all
     * payments opens the card-number form; a whole number (its payment system from the bank), the
     * bar's button, then an amount with its fee, then send.
     * The stand-in takes the amount off the account and keeps the transfer to the card.
     */
    @Test
    fun payByCardNumberFromThePaymentsTab() = payByCardNumber { activity ->
        // The tab's forms section, "all": the list of all payments, and its card-number row.
        AppStart.tapAllForms(activity)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.allPaymentsFragment }
        Screens.idle(1000)
        val row = AppStart.all(activity.window.decorView).firstOrNull { it.id == 2131362126 }
        assertTrue(Screens.texts(activity).toString(), row != null)
        Screens.tap(row!!)
    }

    /** The same from the payments tab's own "Card number" tile. */
    @Test
    fun payByCardNumberFromTheTabsTile() = payByCardNumber { activity -> Screens.tap(activity, activity.getString(R.string.card_number)) }

    /** Signed in, the payments tab; [open] opens the card-number form there, from which 1500 is sent to a card. */
    private fun payByCardNumber(open: (com.qualeto.android.ui.activity.main.MainActivity) -> Unit) {
        val activity = AppStart.signIn()
        AppStart.tapTab(activity, R.id.menuPayments)
        Screens.idle(3000)
        open(activity)
        AppStart.until { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment is PaymentByCardNumberFragment }
        val form = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as PaymentByCardNumberFragment
        val binding = form.binding!!
        val previous = AppStart.tabs(activity).previousBackStackEntry!!.destination.id
        Screens.save(activity, "card-number-empty")
        // The number alone is asked: no expiry or CVC for the recipient's card, here or with the amount.
        val details = listOf(binding.cardInput.views.expiryLayout, binding.cardInput.views.errorLayout)
        assertTrue(details.none { it.isShown })
        // Typed digit by digit, as a user does: the first six digits ask the bank for the card's system.
        Screens.typeKeys(binding.cardInput.views.cardNumberInput, "2200000000000004")
        Screens.idle(1500)
        // The number is whole: its payment system from the bank, and the bar's button goes on to the amount.
        assertTrue(Screens.texts(activity).toString(), "mir" in Screens.texts(activity))
        Screens.tap(binding.buttonBar.binding.secondButton)
        AppStart.until { binding.replenishment.isShown }
        Screens.typeAmount(binding.replenishment, "1500")
        Screens.idle(2000)
        Screens.save(activity, "card-number-amount")
        assertTrue(details.none { it.isShown })
        // The amount field has its label.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.replenishment_amount_label) in Screens.texts(activity))
        // The bank's fee for this amount shows under it.
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.no_commission) in Screens.texts(activity))
        val store = BackendStub.store()
        val before = synchronized(store) { store.accounts.values.first { it.number == form.presenter.selectedAccount!!.accNumber }.balance }
        Screens.tap(binding.replenishment.binding.replenishButton)
        AppStart.until { synchronized(store) { store.payments.any { "card" == it["payment_type"] && "2200000000000004" == it["card_pan"] } } }
        // The sent payment's details open in the tab.
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.operationDetailsFragment }
        Screens.idle(2000)
        Screens.save(activity, "card-number-sent")
        assertTrue(Screens.texts(activity).toString(), AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment is OperationDetailsFragment)
        assertTrue(Screens.texts(activity).toString(), "Transfer to card *0004" in Screens.texts(activity))
        // Its date and its sum as money, as the other operations show them; titled, the own account labelled.
        val sent = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(sent.toString(), Regex("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d").matches(sent[sent.indexOf("Date") + 1]))
        assertTrue(sent.toString(), "1500 ₽" in sent && "Operation details" in sent)
        assertEquals(form.presenter.selectedAccount!!.accNumber, sent[sent.indexOf("Your account") + 1])
        synchronized(store) {
            val account = store.accounts.values.first { it.number == form.presenter.selectedAccount!!.accNumber }
            assertEquals(0, before.subtract(BigDecimal(1500)).compareTo(account.balance))
        }
        // The system back leaves the details for the screen before the form, and stays there.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle(3000)
        Screens.save(activity, "card-number-back")
        assertEquals(previous, AppStart.tabs(activity).currentDestination?.id)
        assertTrue(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment !is PaymentByCardNumberFragment)
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "by_card_number" in it.className || "bycardnumber" in it.className || "BankCardInput" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}

/**
 * The card refill menu as a client reaches it: signed in, the app closed, then the bank's push to
 * top up the card tapped (its target page CARD_REFILL) and the PIN typed.
 */
internal fun refillMenu(): com.qualeto.android.ui.activity.main.MainActivity {
    AppStart.signIn()
    val activity = AppStart.startAgain(android.content.Intent().putExtra("target_page", "CARD_REFILL"))
    assertTrue(AppStart.waitFor(activity, R.id.card_refill))
    return activity
}
