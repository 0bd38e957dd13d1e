package com.qualeto.android.blocking

import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 05 from the start: a client whose SIM card the bank restricts signs in, and the home tab
 * sends them to the restriction screen (nav_root's to_imsi_blocked) with the bank's reasons.
 * BlockScreenTest runs the block screen's rules on its presenter.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class BlockingJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    @Test
    fun restrictedSimShowsTheBanksReasonAfterSignIn() {
        BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.apply {
            status = "imsi_blocked"
            imsiRestrictions = mapOf("restriction_header" to "Your SIM card has changed",
                "restriction_text" to "Payments are paused for 24 hours", "support_header" to "Questions?",
                "support_text" to "We answer around the clock", "support_phone" to "88005550000")
        }
        val activity = AppStart.signIn()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.imsiRestrictionsFragment }
        AppStart.until { "Your SIM card has changed" in Screens.texts(activity) }
        Screens.save(activity, "journey-imsi-restricted")
        assertTrue(Screens.texts(activity).containsAll(listOf("Payments are paused for 24 hours", "Call the bank")))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** A client the bank has blocked signs in: the home tab sends them to the block screen (to_block), which says why. */
    @Test
    fun blockedAccountShowsTheBlockScreenAfterSignIn() {
        BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.status = "blocked"
        val activity = AppStart.signIn()
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.blockFragment }
        AppStart.until { "Account is blocked for security reasons" in Screens.texts(activity) }
        Screens.save(activity, "journey-account-blocked")
        // The toolbar's back closes the app rather than leaving the block for the tabs.
        fun every(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { every(g.getChildAt(it)) } } ?: emptyList())
        Screens.tap(every(activity.findViewById(R.id.id_7f0a08f1)).first { it.hasOnClickListeners() })
        assertTrue(activity.isFinishing)
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }
}
