package com.qualeto.android.home

import android.view.View
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.HiceBottomNavigationView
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

/**
 * The home tab from the program's start: signed in as the demo client, the root's bottom tabs
 * (labelled, switching between the tabs), the home tab with the client's accounts and balances from
 * the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class HomeJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    @Test
    fun homeShowsAccountsAndSwitchesTabs() {
        val activity = AppStart.signIn() as MainActivity
        Screens.idle(3000)
        val nav = AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        Screens.save(activity, "home-tab")
        // Amounts are formatted with no-break spaces.
        val texts = Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Payments", "Services", "Profile", "Chat")))
        // The business account and the card account with their balances at the stand-in.
        assertTrue(texts.toString(), "150 000 ₽" in texts && "25 000 ₽" in texts)

        // Another tab and back, as a user taps them.
        nav.findViewById<View>(R.id.menuPayments).performClick()
        Screens.idle(2000)
        assertEquals(R.id.paymentsFragment, AppStart.tabs(activity).currentDestination?.id)
        nav.findViewById<View>(R.id.menuDashboard).performClick()
        Screens.idle(3000)
        Screens.save(activity, "home-tab-again")

        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }
}
