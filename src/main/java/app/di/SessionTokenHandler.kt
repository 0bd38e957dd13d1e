/*
 * Answers token-expiry callbacks by blocking the calling thread until the router call for the
 * SDK's mode returns, handing back its success data as a String.
 */
package app.di

import app.ralrefen.KycRouter
import app.crypto.result.Result
import kotlinx.coroutines.runBlocking
import ru.fendatia.cbr.core.data.listener.TokenExpirationHandler
import kotlin.coroutines.EmptyCoroutineContext

class SessionTokenHandler(val kycSdk: CbrSdkHost) : TokenExpirationHandler {
    @Throws(InterruptedException::class)
    override fun onTokenExpired(): String? = runBlocking(EmptyCoroutineContext) {
        val kycRouter: KycRouter = kycSdk.service
        val result = kycRouter.route(kycSdk.mode)
        // Any other result gives null; success data that is not a String throws
        // ClassCastException.
        if (result is Result.Success<*>) result.data as String? else null
    }
}
