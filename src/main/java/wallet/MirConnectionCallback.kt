/*
 * Turns the two outcomes of a Mir Pay connection into a Result on a deferred, so a coroutine can
 * await it: a failure completes it with Result.Exclusion and a connected client with
 * Result.Success.
 */
package wallet

import kotlinx.coroutines.CompletableDeferred
import app.crypto.result.Result
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.client.c_2
import com.ekassir.mirpaysdk.client.d_2

class MirConnectionCallback(
    private val continuation: CompletableDeferred<Any?>,
    private val walletCardManager: WalletCardManager,
) : c_2.c_3 {
    override fun a(exception: MirConnectionException) {
        // Availability ends true only for APP_UPDATE_REQUIRED; every other failure clears it.
        walletCardManager.mirPayAvailability.availability = exception.a_6 == MirConnectionException.ErrorType.APP_UPDATE_REQUIRED
        continuation.complete(Result.Exclusion(exception))
    }

    override fun b(mirSdkApiClient: d_2?) {
        continuation.complete(Result.Success(mirSdkApiClient))
    }
}
