package com.qualeto.android.refill

import android.view.View
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import androidx.navigation.fragment.NavHostFragment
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
 * Job "top up a card" from the program's start: the demo client signs in, and the card refill
 * target (TargetPage.CARD_REFILL, what the refill deep link and push open through
 * MainActivity.showCardRefill) shows the refill menu with its presenter made from Koin. The
 * back end has switched SBP me2me off for this client, so the menu leaves that way out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class CardRefillJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    @Test
    fun cardRefillOpensFromTheStart() {
        BackendStub.store().disabledFeatures.add("me2me")
        val activity = try { AppStart.signIn() } finally { BackendStub.store().disabledFeatures.clear() }
        activity.showCardRefill()
        assertTrue(AppStart.waitFor(activity, R.id.card_refill))
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(screen is CardReplenishmentFragment)
        Screens.save(activity, "card-refill")
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Replenish card from another card" in texts)
        assertTrue(texts.toString(), "From another bank by SBP" !in texts)
        // The toolbar's back leaves the menu for the root tabs.
        AppStart.screen(activity).findViewById<View>(2131364081).findViewById<View>(2131363073).performClick()
        Screens.idle(1000)
        assertEquals(R.id.id_7f0a069a, AppStart.nav(activity).currentDestination?.id)
        // Failures of this job's screens (other tabs' races are theirs to report).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { ".replenishment" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
