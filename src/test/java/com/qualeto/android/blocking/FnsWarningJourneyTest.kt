/*
 * Signs the demo client in through AppStart, then starts the activity again with target_page
 * EVENT_FNS_BLOCK_WARNING to open the FNS block warning. The store's fnsAllowedAmount decides what
 * the warning's button does: with 1500 it opens betweenAccountsFragment showing that amount, and
 * with zero it only closes the warning. Each test starts its own back end and closes the app
 * before stopping it.
 */
package com.qualeto.android.blocking

import android.content.Intent
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.Store
import java.math.BigDecimal

/**
 * Area 05 from the start: the tax service restricts the client's payments to 1500, and the bank's FNS
 * block warning push opens the warning; its button opens the transfer of that amount from the business
 * account to the card account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class FnsWarningJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    @Test
    fun fnsWarningOffersToMoveTheAllowedAmount() {
        // Set before sign-in, so the warning reads 1500 from the store.
        BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.fnsAllowedAmount = BigDecimal("1500")
        AppStart.signIn()
        val activity = AppStart.startAgain(Intent().putExtra("target_page", "EVENT_FNS_BLOCK_WARNING"))
        assertTrue(AppStart.waitFor(activity, R.id.fns_block_warning))
        // The repeat label appears only once the warning knows there is an amount to move.
        AppStart.until { activity.getString(R.string.repeat_operation_repeat) in Screens.texts(activity) }
        Screens.save(activity, "fns-warning")
        assertTrue(activity.getString(R.string.fns_block_warning_title) in Screens.texts(activity))

        Screens.tap(AppStart.screen(activity).findViewById<android.view.View>(R.id.id_7f0a0116))
        assertTrue(AppStart.waitFor(activity, R.id.betweenAccountsFragment))
        // Gives the transfer screen time to fill in the amount before its texts are read.
        Screens.idle(1500)
        Screens.save(activity, "fns-warning-transfer")
        val texts = Screens.texts(activity)
        // Split digits are accepted, so a grouped "1 500" passes as well as "1500".
        assertTrue(texts.toString(), texts.any { "1" in it && "500" in it })
        // Only failures with a stack frame in a class whose name contains ".fns" fail the test;
        // other background failures are tolerated.
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { ".fns" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /** Nothing may be moved (the restriction allows 0): the warning's button only closes it. */
    @Test
    fun fnsWarningWithNothingAllowedOnlyCloses() {
        BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.fnsAllowedAmount = BigDecimal.ZERO
        AppStart.signIn()
        val activity = AppStart.startAgain(Intent().putExtra("target_page", "EVENT_FNS_BLOCK_WARNING"))
        assertTrue(AppStart.waitFor(activity, R.id.fns_block_warning))
        AppStart.until { activity.getString(R.string.close) in Screens.texts(activity) }
        Screens.tap(AppStart.screen(activity).findViewById<android.view.View>(R.id.id_7f0a0116))
        // Waits for the warning to leave; the next line checks that it did not go to the transfer.
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.fns_block_warning }
        assertTrue(AppStart.nav(activity).currentDestination?.id != R.id.betweenAccountsFragment)
    }
}
