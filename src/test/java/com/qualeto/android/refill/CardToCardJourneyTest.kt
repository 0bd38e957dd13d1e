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
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.android.payments.ui.widget.PaginatorSection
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
 * Job "top up a card from another bank's card" from the program's start, in a class of its own so
 * that its stand-in (one a class) holds none of the other refill journeys' payments.
 */
class CardToCardJourneyTest : AppJourney() {
    /**
     * Job "top up a card from another bank's card" from the program's start: the refill menu's
     * card-to-card item, the other card (number, expiry, CVC) and the amount; the order is
     * registered at the stand-in and its acquirer's page opens in the 3-DS web step. The page's
     * answer (its redirect to the result path) goes to the web view's client as a browser would
     * hand it over; the step closes with the result, and the card account holds the money.
     */
    @Test
    fun refillFromAnotherCardWithTheWebStep() {
        val activity = refillMenu()
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131364407))
        assertTrue(AppStart.waitFor(activity, R.id.cardToCardFragment))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as CardToCardFragment
        val binding = screen.binding!!
        // The empty number field, not yet focused: its hint "Card number" stays above, apart from the mask's zeros.
        val numberField = binding.cardInput.views.cardNumberLayout
        assertTrue(!(com.google.android.material.textfield.TextInputLayout::class.java.getDeclaredMethod("isHintExpanded").apply { isAccessible = true }.invoke(numberField) as Boolean))
        Screens.save(activity, "card-to-card-empty")
        // Typed as a user does: the first six digits ask the bank for the card's limits.
        Screens.typeKeys(binding.cardInput.views.cardNumberInput, "4111111111111111")
        Screens.type(binding.cardInput.views.expiryInput, "12/30")
        Screens.type(binding.cardInput.views.cvcInput, "123")
        AppStart.until { binding.replenishment.maximumAmount != null }
        // The bar's button goes on to the amount.
        Screens.tap(binding.buttonBar.binding.secondButton)
        AppStart.until { binding.replenishment.isShown }
        Screens.typeAmount(binding.replenishment, "1500")
        Screens.save(activity, "card-to-card-amount")
        // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
        val send = binding.replenishment.binding.replenishButton
        AppStart.until { send.isShown && send.isEnabled }
        Screens.tap(send)
        send.binding.loader.cancelAnimation()
        val store = BackendStub.store()
        AppStart.until { synchronized(store) { store.refillOrders.values.any { BigDecimal(1500).compareTo(it["amount"] as BigDecimal) == 0 } } }
        val order = synchronized(store) { store.refillOrders.values.last() }
        val account = synchronized(store) { store.accounts[order["account_number"] as String]!! }
        val before = synchronized(store) { account.balance }
        // The 3-DS web step loads the acquirer's page of this order with the card's data.
        assertTrue(AppStart.waitFor(activity, R.id.webCardToCardFragment))
        AppStart.until { ((host.childFragmentManager.primaryNavigationFragment as? WebCardToCardFragment)?.binding as WebCardToCardBinding?)
            ?.let { shadowOf(it.webView).lastLoadedUrl } != null }
        val web = host.childFragmentManager.primaryNavigationFragment as WebCardToCardFragment
        val webView = (web.binding as WebCardToCardBinding).webView
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, "/webapi/Purchase?" in url && "id=${order["order_id"]}" in url && "signature=${order["signature"]}" in url
            && "pan=4111111111111111" in url && "cvc=123" in url)
        Screens.save(activity, "card-to-card-3ds")
        // The page pays the order and names the result path; the web view's client takes it.
        val redirect = Regex("\"redirect\"\\s*:\\s*\"([^\"]+)\"").find(URL(url).readText())!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url).buildUpon().encodedPath(redirect).clearQuery().build()
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        webView.webViewClient.shouldOverrideUrlLoading(webView, request)
        // The step closes with its result: back on the card-to-card screen, the form is ready again.
        assertTrue(AppStart.waitFor(activity, R.id.cardToCardFragment))
        AppStart.until { screen.binding?.replenishment?.binding?.replenishButton?.visibility == View.VISIBLE }
        Screens.save(activity, "card-to-card-done")
        synchronized(store) {
            assertEquals("paid", order["status"])
            assertEquals(0, before.add(BigDecimal(1500)).compareTo(account.balance))
        }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "c2c" in it.className || "cardtocard" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
