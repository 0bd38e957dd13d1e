package com.qualeto.android.wallet

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.cards.openCard
import com.qualeto.android.cards.waitFor
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.GlitchTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The phone-wallet jobs from the program's start, on a VISA card (the card screen's settings item
 * opens the pay settings for VISA cards; others reissue there). The bank offers Google Pay,
 * Samsung Pay and Mir Pay for the card; this device has none of them (the SDK stand-ins answer
 * "not available").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class WalletJourneyTest {
    @Before
    fun backend() {
        BackendStub.start(0)
        val store = BackendStub.store()
        synchronized(store) {
            store.cardDesigns.add(linkedMapOf("name" to "visa-blue", "front" to "/_stub/card/1A1F71/visa-blue-front.png",
                "back" to "/_stub/card/1A1F71/visa-blue-back.png", "pay_system" to "visa",
                "requisites_color" to "#FFFFFF", "requisites_position" to "bottom"))
            card.design = "visa-blue"
        }
    }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    private val card get() = BackendStub.store().let { it.cardOf(it.clientByPhone(Store.DEMO_PHONE).id) }

    /**
     * Job "add a card to a phone wallet": the card screen checks each wallet the bank offers with
     * its SDK; all answer "not available", so no add button shows. The pay settings list no "this
     * device" row to add the card from and, as no device holds the card either, say so.
     */
    @Test
    fun noWalletOnTheDeviceToAddTheCardTo() {
        synchronized(BackendStub.store()) { card.walletDevices.clear() }
        val activity = openCard()
        val shown = { id: Int -> AppStart.screen(activity).findViewById<View>(id).isShown }
        // Samsung Pay's icon and the Mir Pay button go once their checks have answered.
        AppStart.until { !shown(R.id.id_7f0a00b9) && !shown(R.id.id_7f0a00b8) }
        assertTrue(!shown(R.id.id_7f0a00b7))
        Screens.save(activity, "wallet-card-no-wallet")

        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f5))
        waitFor(activity, R.id.paySettingsFragment)
        val message = activity.getString(R.string.pay_settings_milestone_list_message)
        AppStart.until { message in Screens.texts(activity) }
        Screens.save(activity, "wallet-pay-settings-empty")
        assertTrue(Screens.texts(activity).toString(), activity.getString(R.string.device_status_not_added) !in Screens.texts(activity))
        assertTrue(AppStart.all(activity.window.decorView).none { it.id == R.id.walletIcon })
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * Job "manage tokenised devices": the card's pay settings (its settings item) list the watch
     * that holds the card's token; its wallet icon opens the sheet, whose action deletes the token
     * at the bank, and the list is empty.
     */
    @Test
    fun aTokenisedDeviceListedAndDeleted() {
        val activity = openCard()
        openDevices(activity)
        Screens.save(activity, "wallet-devices")
        deleteFromSheet(activity)
        AppStart.until { synchronized(BackendStub.store()) { card.walletDevices.isEmpty() } }
        val message = activity.getString(R.string.pay_settings_milestone_list_message)
        AppStart.until { "Mir Pay" !in Screens.texts(activity) && message in Screens.texts(activity) }
        Screens.save(activity, "wallet-devices-deleted")
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /**
     * A device whose token the bank no longer holds (the watch removed the card itself meanwhile):
     * the deletion fails, the screen says something went wrong and keeps the list as it was.
     */
    @Test
    fun aDeviceTheBankNoLongerHoldsIsNotDeleted() {
        val activity = openCard()
        openDevices(activity)
        synchronized(BackendStub.store()) { card.walletDevices.clear() }
        deleteFromSheet(activity)
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.something_is_wrong_try_again), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        assertTrue(Screens.texts(activity).toString(), "Mir Pay" in Screens.texts(activity))
        assertEquals(emptyList<Throwable>(), AppStart.failures)
    }

    /** The card screen's settings item: the card's pay settings, its devices listed. */
    private fun openDevices(activity: MainActivity) {
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.id_7f0a05f5))
        waitFor(activity, R.id.paySettingsFragment)
        AppStart.until { "Mir Pay" in Screens.texts(activity) }
    }

    /** The device's wallet icon opens its sheet, whose action deletes the device's token. */
    private fun deleteFromSheet(activity: MainActivity) {
        Screens.tap(AppStart.all(activity.window.decorView).first { it.id == R.id.walletIcon })
        AppStart.until { AppStart.all(activity.window.decorView).any { it.id == R.id.actionView } }
        Screens.tap((AppStart.all(activity.window.decorView).first { it.id == R.id.actionView } as GlitchTextView).getTextView()!!)
    }
}
