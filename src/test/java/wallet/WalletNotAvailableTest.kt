/*
 * Builds a WalletCardManager over the Samsung Pay SDK classes and inert gateway and repository
 * clients, plus a WalletCardSource for Google Pay. It then calls each wallet's availability check
 * or wallet call. Every test expects the "not available" outcome: a false answer through the
 * callback, the matching availability flag left false, or an error Result. Where the callback goes
 * through the main looper, the test idles the looper before it asserts.
 */
package wallet

import android.os.Looper
import app.crypto.result.Result
import app.network.StandInClients
import app.samsungpay.cards.SpayCardManager
import apicall.TaskCall
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import card.gateway.CardGateway
import com.google.android.gms.common.api.ApiException
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import device.identity.InstallIdStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import walletclient.WalletCardSource

/**
 * Adding a card to a phone wallet on a device without any wallet service: each wallet check and
 * each wallet call answers "not available" (the SDK stand-ins), and the app's wallet layer reports
 * that rather than offering the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletNotAvailableTest {
    private val context = RuntimeEnvironment.getApplication()
    private val partner = PartnerInfo()
    /**
     * The card gateway and both repositories are inert clients; only the SDK classes passed first
     * and the install id store are real objects.
     */
    private val manager = WalletCardManager(
        com.samsung.android.sdk.samsungpay.v2.e_2(context, partner, "com.samsung.android.spay"),
        SpayCardManager(context, partner),
        StandInClients.inert(CardGateway::class.java),
        StandInClients.inert(ClientRepository::class.java),
        StandInClients.inert(BankAccountRepository::class.java),
        InstallIdStore(context),
    )
    private val googlePay = WalletCardSource(context, null, walletapi.WalletApi.API, null, null)

    @Test
    fun googlePayTokenCheckReportsNotAvailable() {
        var answer: Boolean? = null
        // Despite its name, checkMirPayAvailability is given the Google Pay source and the token
        // id "1234". Idling the main looper delivers anything queued there before answer is read.
        manager.checkMirPayAvailability(googlePay, "1234") { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The expected value is false, not null, so the callback must actually have been called.
        assertEquals(false, answer)
        assertFalse(manager.samsungPayAvailability.isAvailable)
    }

    @Test
    fun googlePayAddCallGoesToOnError() {
        var error: Result<*>? = null
        var added = false
        // An empty TaskCall with code 0 goes to execute. The listener routes a failed task to the
        // error lambda and never to the success callback.
        googlePay.execute(0, TaskCall.builder().build()).addOnCompleteListener(
            GooglePayCompleteListener(googlePay, { added = true }, CoroutineScope(Dispatchers.Unconfined), manager) { error = it }
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(added)
        // The failure arrives as a Result.Exclusion that wraps an ApiException, whose status code
        // is WalletCardSource.NOT_AVAILABLE.
        val exception = (error as Result.Exclusion).exception as ApiException
        assertEquals(WalletCardSource.NOT_AVAILABLE, exception.statusCode)
    }

    @Test
    fun samsungPayOnOtherDeviceIsNotAvailable() {
        var answer: Pair<Boolean, Any?>? = null
        // No looper idling follows, so the callback has to run before getSamsungPayStatus returns.
        // The answer is false with no extra value.
        manager.getSamsungPayStatus("1234") { available, extra -> answer = available to extra }
        assertEquals(false to null, answer)
        assertFalse(manager.samsungPayStatus.isAvailable)
    }

    @Test
    fun samsungPayWalletInfoFailureGoesToOnError() {
        var error: Result<*>? = null
        // The three keys ask for the device, user and wallet ids. With no wallet present, the
        // listener passes an error Result to the last lambda.
        manager.samsungPay.getWalletInfo(
            listOf("deviceId", "walletUserId", "walletDMId"),
            SamsungPayStatusListener(CoroutineScope(Dispatchers.Unconfined), manager, "VI", {}) { error = it },
        )
        assertTrue(error is Result.Exclusion)
    }

    @Test
    fun mirPayNotInstalledIsNotAvailable() {
        var answer: Boolean? = null
        // As in the Samsung Pay status test, the callback runs during the call, and the manager's
        // Mir Pay flag stays false.
        manager.checkMirAppInstalled(context, "1234") { answer = it }
        assertEquals(false, answer)
        assertFalse(manager.mirPayAvailability.isAvailable)
    }
}
