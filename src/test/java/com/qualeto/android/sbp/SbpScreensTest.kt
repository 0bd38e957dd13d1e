/*
 * Drives two SBP screen presenters, automatic transfers from a bank and the SBP Global country
 * list, against a freshly started back end. Each presenter is attached to a view that records its
 * calls as strings. The tests wait on the main looper for the call that marks a finished step and
 * then drive the next step. The automation test ends by reading the saved setting back from the
 * back end.
 */
package com.qualeto.android.sbp

import app.crypto.result.Result
import app.fps.nav.FpsTransferAutomationFragmentArgs
import app.navigation.args2.CountriesFragmentArgs
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries.CountriesView
import com.qualeto.android.presentation.view.card_payment.me2me.automation.Me2MeAutomationView
import com.qualeto.android.sbp.SbpStandIn.Companion.SAVINGS_BANK
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SBP screens' presenters against the back-end stand-in, with a view that records what they show. */
@RunWith(RobolectricTestRunner::class)
class SbpScreensTest {
    /**
     * Replaced in start() before every test, so each presenter starts from the back end's initial
     * data.
     */
    private lateinit var sbp: SbpStandIn

    @Before
    fun start() {
        sbp = SbpStandIn()
    }

    @After
    fun stop() = sbp.stop()

    /**
     * Needs the whole recorded call, arguments included, to match; the other SBP tests match on a
     * name prefix.
     */
    private fun has(calls: List<String>, call: String) = synchronized(calls) { call in calls }

    @Test
    fun setUpAutomaticTransfersFromABank() = runBlocking {
        val calls = mutableListOf<String>()
        // The screen is opened for the savings bank and reads and changes that bank's setting
        // through the settings facade.
        val presenter = FpsTransferAutomationPresenter(FpsTransferAutomationFragmentArgs(SAVINGS_BANK), sbp.settings)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(Me2MeAutomationView::class.java, calls))
        // Automation starts switched off, and the recorded view shows that state once loading
        // ends.
        HomeStandIn.awaitOnMain { has(calls, "setAutomationEnabled(false)") }
        assertTrue(calls.toString(), has(calls, "showAutomationNotice(Northern Savings Bank)"))

        presenter.onEnableAutomation()

        // showAutomationSetup() marks the end of the switch-on, so onSuccess() is checked only
        // after it.
        HomeStandIn.awaitOnMain { has(calls, "showAutomationSetup()") }
        assertTrue(calls.toString(), has(calls, "onSuccess()"))
        val banks = (sbp.settings.loadDeliveryOptions() as Result.Success).data
        // The savings bank's delivery option now reads active, so the change reached the back end
        // and not only the screen.
        assertEquals(true, banks.first { it.bankId == SAVINGS_BANK }.active)
    }

    @Test
    fun sbpGlobalCountryIsSearchedAndPicked() {
        val calls = mutableListOf<String>()
        val presenter = CountriesPresenter(CountriesFragmentArgs(isSelectionMode = true), sbp.global)
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(CountriesView::class.java, calls))
        // The country list is loaded once the presenter is attached; until then countries is null.
        HomeStandIn.awaitOnMain { presenter.countries != null }

        presenter.search("armen")
        // The search for "armen" must show a list headed by the AM country.
        assertTrue(calls.toString(), synchronized(calls) { calls.last().startsWith("showCountries([Country(code=AM") })
        presenter.selectDestination(presenter.countries!!.first { it.code == "AM" })
        // Picking the country in selection mode ends with showCountry for AM as the last recorded
        // call.
        assertTrue(calls.toString(), synchronized(calls) { calls.last().startsWith("showCountry(Country(code=AM") })
    }
}
