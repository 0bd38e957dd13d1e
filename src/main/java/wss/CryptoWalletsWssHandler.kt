/*
 * Watches the crypto wallets socket the same way as the rate handler. Each call takes one
 * connection event and sends a connection failure to the crash reporter. Every other event passes
 * with no effect, so continuous watching needs repeated calls.
 */
package wss

import app.api.CryptoWalletsProfileSource
import app.network.logging.CrashReporter
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.tinder.scarlet.WebSocket

class CryptoWalletsWssHandler(
    val walletsSource: CryptoWalletsProfileSource,
) {
    suspend fun observeWssEvent() {
        val state = walletsSource.connectionStatus().receive()
        when (state) {
            is WebSocket.Event.OnConnectionOpened<*>,
            is WebSocket.Event.OnConnectionClosed,
            -> {
            } // Do nothing

            is WebSocket.Event.OnConnectionFailed ->
                CrashReporter.report(ErrorCategory.SOCKET_CONNECTION_CURRENCY_EXCHANGE, state.throwable)

            is WebSocket.Event.OnMessageReceived,
            is WebSocket.Event.OnConnectionClosing,
            -> {}
        }
    }
}
