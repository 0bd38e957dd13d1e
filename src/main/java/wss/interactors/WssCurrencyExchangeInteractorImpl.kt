/*
 * Forwards exchange rates from a websocket into ExchangeInteractor. Construction starts a
 * background coroutine that calls observeWssEvent, then drains rates, casts each item to
 * RateResponse, transforms it and passes it to emitRate; this class keeps no flow of its own. An
 * exception, such as a failed cast, ends forwarding for good and is reported.
 */
package wss.interactors

import app.contract.CurrencyExchangeInteractor
import app.network.logging.CrashReporter
import app.peltaria.ExchangeInteractor
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.data.network.response.elterel.contracts.RateResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import wss.CurrencyExchangeWssHandler

internal class WssCurrencyExchangeInteractorImpl(
    private val service: CurrencyExchangeWssHandler,
    exchangeInteractor: ExchangeInteractor,
) : CurrencyExchangeInteractor {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch(CurrencyExchangeExceptionHandler()) {
            service.observeWssEvent()
            service.exchangeSource.rates().consumeEach { response ->
                val event = (response as RateResponse).transform()

                // emitRate runs in this coroutine, so the next rate is read only after it returns.
                exchangeInteractor.emitRate(event)
            }
        }
    }

    class CurrencyExchangeExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext, exception: Throwable
        ) {
            CrashReporter.report(ErrorCategory.SOCKET_CURRENCY_EXCHANGE, exception)
        }
    }
}
