package com.qualeto.android.sbp

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.automation.FpsTransferAutomationFragment
import com.qualeto.core.ui.widget.events.EventView
import databinding.FpsTransferAutomationBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub

/**
 * Automatic transfers from the start: the client accepts the other bank's me2me pull request from
 * the home ribbon; once it went through, the screen offers to let that bank pull without asking,
 * and the client turns it on: the stand-in holds the bank in the non-acceptance policy.
 */
class SbpAutomationJourneyTest : AppJourney() {
    @Test
    fun automaticTransfersFromTheBankOfAnAcceptedPullRequest() {
        val activity = AppStart.signIn()
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().firstOrNull { it.event is Event.Me2MePullRequest } }
        AppStart.until { ribbon() != null }
        Screens.idle(1000)
        Screens.tap(ribbon()!!)
        val onTabs = { AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment }
        AppStart.until { (onTabs() as? PelleLiaOnRequestFragment)?.binding?.btnSendPayLater?.isEnabled == true }
        val request = onTabs() as PelleLiaOnRequestFragment
        val bank = request.presenter!!.pullRequest!!.details!!.recipient!!.bankId!!

        // Accept, confirm; once the bank has it, the pay button's animation opens the automation
        // (the animations end when Lottie's are cancelled in this hidden window).
        val pay = request.binding!!.btnSendPayLater
        Screens.tap(pay)
        AppStart.until { pay.binding.loader.cancelAnimation(); ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        Screens.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val automation = { onTabs() as? FpsTransferAutomationFragment }
        AppStart.until { pay.binding.loader.cancelAnimation(); automation()?.view != null }
        // The screen names the bank, as the stand-in lists it among the SBP banks.
        val screen = automation()!!
        val binding = { screen.binding as FpsTransferAutomationBinding }
        AppStart.until { binding().statusPage.description.toString().contains("Demo Partner Bank") }
        Screens.idle(1000)
        Screens.save(activity, "sbp-automation")

        val store = BackendStub.store()
        val allowed = { synchronized(store) { store.sbpAcceptance["100001"]?.get(bank) == true } }
        assertTrue(!allowed())
        val enable = binding().button
        Screens.tap(enable)
        // Done: the screen closes, and the finished request with it.
        AppStart.until { enable.binding.loader.cancelAnimation(); allowed() && automation() == null && onTabs() !is PelleLiaOnRequestFragment }
        Screens.idle(1000)
        Screens.save(activity, "sbp-automation-on")
    }
}
