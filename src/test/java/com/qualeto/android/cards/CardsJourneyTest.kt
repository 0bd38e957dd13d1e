package com.qualeto.android.cards

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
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
 * The card jobs from the program's start: the demo client signs in, opens the card screen (the
 * main graph's card graph), sees the card number on the secure details screen, then blocks the
 * card with the SMS code the stand-in sent and is back on the card screen.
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
        val activity = AppStart.signIn()
        // No screen of this version navigates to the card graph: the card-activation push and link
        // go through the activity's showBottomSheet, which does nothing, so the test opens it.
        AppStart.nav(activity).navigate(R.id.nav_card)
        assertTrue(AppStart.waitFor(activity, R.id.cardManagementFragment))
        Screens.save(activity, "cards-management")

        // Details: number and CVV on a window that screenshots cannot capture.
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05e9).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.cardDataFragment))
        AppStart.until { "2200 7000 0000 1234" in Screens.texts(activity) }
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        Screens.save(activity, "cards-details")
        activity.onBackPressedDispatcher.onBackPressed()

        // Block: the code screen opens once the stand-in sent the code; the code blocks the card.
        assertTrue(AppStart.waitFor(activity, R.id.cardManagementFragment))
        AppStart.screen(activity).findViewById<View>(R.id.id_7f0a03d6).performClick()
        assertTrue(AppStart.waitFor(activity, R.id.cardBlockUnblockFragment))
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)!!
        val pin = AppStart.all(AppStart.screen(activity)).filterIsInstance<HicePinView>().first()
        AppStart.all(pin).filterIsInstance<EditText>().sortedBy { it.tag as Int }
            .forEachIndexed { i, e -> e.setText(code[i].toString()) }
        AppStart.until { card.status == "blocked" }
        assertTrue(AppStart.waitFor(activity, R.id.cardManagementFragment))
        Screens.save(activity, "cards-blocked")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }
}
