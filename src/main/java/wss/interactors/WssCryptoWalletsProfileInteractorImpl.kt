/*
 * Turns a websocket stream of wallet profile responses into a hot flow of wallet lists paired with
 * a string. Construction starts a background coroutine that calls observeWssEvent, then drains
 * cryptoWalletsProfile, casts each item and emits its transformed params; getTitle exposes that
 * flow. Any exception stops the loop permanently and is reported to CrashReporter.
 */
package wss.interactors

import app.contract.TitleProvider
import app.crypto.model.CryptoWalletInfo
import app.network.logging.CrashReporter
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import wss.CryptoWalletsWssHandler

internal class WssCryptoWalletsProfileInteractorImpl(
    private val service: CryptoWalletsWssHandler
) : TitleProvider {

    /**
     * Replay 0 means a collector sees only pairs emitted after it subscribes; earlier ones are
     * lost.
     */
    private val channel = MutableSharedFlow<Pair<List<CryptoWalletInfo>, String>>(replay = 0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch(WalletsProfileExceptionHandler()) {
            service.observeWssEvent()
            // consumeEach cancels the source channel when the loop ends, so a failure here also
            // closes the stream.
            service.walletsSource.cryptoWalletsProfile().consumeEach { response ->
                val walletResponse = response as CryptoWalletsProfileResponse
                channel.emit(walletResponse.params.transform())
            }
        }
    }

    override fun getTitle(): SharedFlow<Pair<List<CryptoWalletInfo>, String>> = channel.asSharedFlow()

    class WalletsProfileExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext, exception: Throwable
        ) {
            CrashReporter.report(ErrorCategory.SOCKET_CRYPTO_WALLETS_PROFILE, exception)
        }
    }
}
