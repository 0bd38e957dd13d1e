/*
 * Turns a websocket stream of crypto notifications into a hot flow of rate data. Construction
 * starts a background coroutine that calls observeWssEvent, then drains cryptoNotifications,
 * transforms each item and emits only the currencies of rate updates; getDisplayData exposes that
 * flow. Any exception ends the loop for good and goes to CrashReporter.
 */
package wss.interactors

import app.contract.DisplayDataProvider
import app.network.logging.CrashReporter
import app.ui.model.CryptoState
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse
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
import wss.CryptoRateWssHandler

internal class WssCryptoCurrencyRateInteractorImpl(
    private val service: CryptoRateWssHandler,
) : DisplayDataProvider {

    /**
     * With replay 0 and no extra buffer, values emitted while nobody collects are dropped, and
     * emit waits for the active collectors.
     */
    private val channel = MutableSharedFlow<Any>(replay = 0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // The handler receives failures such as a ClassCastException from the cast below;
        // SupervisorJob keeps the scope alive, but nothing restarts the loop.
        scope.launch(CurrencyRateExceptionHandler()) {
            service.observeWssEvent()

            service.rateSource.cryptoNotifications().consumeEach { response ->
                val event = (response as WssCryptoNotificationResponse).transform()

                // Only rate updates are forwarded to subscribers
                if (event is CryptoState.CryptoCurrencyRates) {
                    channel.emit(event.currencies)
                }
            }
        }
    }

    override fun getDisplayData(): SharedFlow<Any> = channel.asSharedFlow()

    class CurrencyRateExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            CrashReporter.report(ErrorCategory.SOCKET_CRYPTO_CURRENCY_RATE, exception)
        }
    }
}
