package com.qualeto.android.cards

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.ui.activity.main.MainActivity
import app.ui.navigation.ToCardActive
import navigation.actions.ToCardIndexServiceAction
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.HicePinView
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The card jobs from the program's start: the demo client signs in, opens the card screen from the
 * home tab's card account (its action button, ScreenFactory.getCardsScreen), sees the card number
 * on the secure details screen, orders a plastic card (city and address pickers, SMS code), blocks
 * the card with the SMS code the stand-in sent and is back on the card screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class CardsJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    private val card get() = BackendStub.store().let { it.cardOf(it.clientByPhone(Store.DEMO_PHONE).id) }

    @After
    fun tearDown() = AppStart.close()

    @Test
    fun cardDetailsThenBlockTheCard() {
        val activity = AppStart.signIn() as MainActivity
        // The home tab's card account page: its action button opens the card graph above the tabs.
        AppStart.until { cardAction(activity)?.isEnabled == true }
        cardAction(activity)!!.performClick()
        waitFor(activity, R.id.cardManagementFragment)
        Screens.save(activity, "cards-management")

        // Details: number and CVV on a window that screenshots cannot capture.
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05e9).performClick()
        waitFor(activity, R.id.cardDataFragment)
        AppStart.until { "2200 7000 0000 1234" in Screens.texts(activity) }
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        Screens.save(activity, "cards-details")
        activity.onBackPressedDispatcher.onBackPressed()

        // Order a plastic card: the action item opens the order form; the city and address
        // pickers search the stand-in's delivery cities and streets and fill the form.
        waitFor(activity, R.id.cardManagementFragment)
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a00ca).performClick()
        waitFor(activity, R.id.cardIssueFragment)
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a02e6).performClick()
        waitFor(activity, R.id.citySelectionFragment)
        pick(activity, "Mos", "Moscow")
        waitFor(activity, R.id.cardIssueFragment)
        AppStart.until { "Moscow" in Screens.texts(activity) }
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a02e4).performClick()
        waitFor(activity, R.id.addressSelectionFragment)
        pick(activity, "Tverskaya 7", "Tverskaya street, 7")
        waitFor(activity, R.id.cardIssueFragment)
        AppStart.until { Screens.texts(activity).any { "Tverskaya street" in it } }
        Screens.save(activity, "cards-issue-order")
        // Submit, confirm in the dialog, and the SMS code places the order: its delivery status.
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a011f).performClick()
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(activity, R.id.cardIssueConfirmationFragment)
        enterCode(activity)
        waitFor(activity, R.id.cardIssueStatusFragment)
        assertEquals("ordered", card.plasticStatus)
        Screens.save(activity, "cards-issue-status")
        activity.onBackPressedDispatcher.onBackPressed()

        // Block: the code screen opens once the stand-in sent the code; the code blocks the card.
        waitFor(activity, R.id.cardManagementFragment)
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d6).performClick()
        waitFor(activity, R.id.cardBlockUnblockFragment)
        enterCode(activity)
        AppStart.until { card.status == "blocked" }
        waitFor(activity, R.id.cardManagementFragment)
        Screens.save(activity, "cards-blocked")

        // The codeword screen of a digital card (toCodeword): its card image opens the design
        // picker with the stand-in's designs; the tapped design comes back to the codeword screen.
        AppStart.nav(activity).navigate(R.id.toCodeword)
        waitFor(activity, R.id.codewordFragment)
        val codeword = { (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CodewordFragment }
        AppStart.until { codeword().presenter.codewords != null }
        AppStart.screen(activity).findViewById<View>(R.id.designImage).performClick()
        waitFor(activity, R.id.cardDesignFragment)
        val designs = AppStart.screen(activity).findViewById<RecyclerView>(R.id.list)
        AppStart.until { designs.childCount > 1 }
        designs.getChildAt(designs.childCount - 1).performClick()
        Screens.save(activity, "cards-design")
        AppStart.screen(activity).findViewById<View>(R.id.button).performClick()
        waitFor(activity, R.id.codewordFragment)
        AppStart.until { codeword().presenter.design?.name == codeword().presenter.codewords!!.last().name }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(activity, R.id.cardManagementFragment)

        // Pay settings (the card graph's toPaySettings; the settings item shows it for VISA
        // cards): the watch that holds the card's token, removed with the sheet's action.
        AppStart.nav(activity).navigate(R.id.toPaySettings)
        waitFor(activity, R.id.paySettingsFragment)
        AppStart.until { "Mir Pay" in Screens.texts(activity) }
        Screens.save(activity, "cards-pay-settings")
        AppStart.all(activity.window.decorView).first { it.id == R.id.walletIcon }.performClick()
        AppStart.until { AppStart.all(activity.window.decorView).any { it.id == R.id.actionView } }
        (AppStart.all(activity.window.decorView).first { it.id == R.id.actionView } as GlitchTextView).getTextView()!!.performClick()
        AppStart.until { card.walletDevices.isEmpty() && "Mir Pay" !in Screens.texts(activity) }

        // The last step of an activation (what the codeword and PIN screens open by toCardActive):
        // the card is active; Next leads on and the screen closes.
        AppStart.nav(activity).navigate(R.id.cardActiveFragment, ToCardActive().arguments)
        waitFor(activity, R.id.cardActiveFragment)
        Screens.save(activity, "cards-active")
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a0131).performClick()
        waitFor(activity, R.id.paySettingsFragment)

        // The card index (arrears) of the client's accounts: a bank arrear's service charge
        // (ToCardIndexServiceAction) leads on to the card index, which loads what the bank recorded.
        BackendStub.store().let { st -> synchronized(st) { st.currencyArrears.getOrPut(st.clientByPhone(Store.DEMO_PHONE).id) { ArrayList() }
            .add(mapOf("currency" to "RUB", "currency_sign" to "₽", "debt_sum" to java.math.BigDecimal("1500"),
                "description" to "Collection order 17", "receiver" to "Tax office 7", "government" to false)) } }
        AppStart.nav(activity).navigate(ToCardIndexServiceAction(Event.BankArrear(1500.0, "RUB")))
        waitFor(activity, R.id.serviceChargeFragment)
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a09ef).performClick()
        waitFor(activity, R.id.requirementsFragment)
        AppStart.until { "Collection order 17" in Screens.texts(activity) }
        Screens.save(activity, "cards-card-index")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** Types the SMS code the stand-in sent into the screen's code field. */
    private fun enterCode(activity: MainActivity) {
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
        val pin = AppStart.all(AppStart.screen(activity)).filterIsInstance<HicePinView>().first()
        AppStart.all(pin).filterIsInstance<EditText>().sortedBy { it.tag as Int }
            .forEachIndexed { i, e -> e.setText(code[i].toString()) }
    }

    /** Types [query] into the picker's search and taps the row that shows [row]. */
    private fun pick(activity: MainActivity, query: String, row: String) {
        AppStart.screen(activity).findViewById<HiceToolbar>(R.id.toolbar).getEditSearch()!!.setText(query)
        AppStart.until { row in Screens.texts(activity) }
        Screens.save(activity, "cards-issue-pick-${query.take(3)}")
        val list = AppStart.screen(activity).findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.all(list).first { it is TextView && it.text.toString() == row }.let { if (it.hasOnClickListeners()) it else it.parent.parent as View }.performClick()
    }

    /** The action button of the home tab's card account page (AccountFragment, page 1). */
    private fun cardAction(activity: MainActivity): View? =
        AppStart.tabsHost(activity).childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<AccountFragment>()
            ?.firstOrNull { it.accountPresenter.accountKind == 1 }?.view?.findViewById(R.id.id_7f0a00e0)

    /** Lets the app run until the activity's graph shows [destination]. */
    private fun waitFor(activity: MainActivity, destination: Int) =
        assertTrue("shows ${AppStart.nav(activity).currentDestination}", AppStart.waitFor(activity, destination))
}
