package com.qualeto.android.cards

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.feature.home.fragment.HomeFragment
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import com.qualeto.android.ui.activity.main.MainActivity
import app.ui.navigation.ToCardActive
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.HicePinView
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
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The card jobs from the program's start: the demo client signs in, opens the card screen from the
 * home tab's card account (its action button, ScreenFactory.getCardsScreen), sees the card number
 * on the secure details screen, then blocks the card with the SMS code the stand-in sent and is
 * back on the card screen.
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

        // Block: the code screen opens once the stand-in sent the code; the code blocks the card.
        waitFor(activity, R.id.cardManagementFragment)
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d6).performClick()
        waitFor(activity, R.id.cardBlockUnblockFragment)
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
        val pin = AppStart.all(AppStart.screen(activity)).filterIsInstance<HicePinView>().first()
        AppStart.all(pin).filterIsInstance<EditText>().sortedBy { it.tag as Int }
            .forEachIndexed { i, e -> e.setText(code[i].toString()) }
        AppStart.until { card.status == "blocked" }
        waitFor(activity, R.id.cardManagementFragment)
        Screens.save(activity, "cards-blocked")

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
        assertEquals(emptyList<Throwable>(), AppStart.failures)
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
