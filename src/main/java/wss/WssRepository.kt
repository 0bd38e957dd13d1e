/*
 * Implements StateHandler over a notification socket source. openChannel hands back the source's
 * notification channel unchanged. handle waits for one connection event and reports a failure
 * under SOCKET_CONNECTION, while every other event is ignored.
 */
package wss

import app.api.WssNotificationSource
import app.network.logging.CrashReporter
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.channels.ReceiveChannel
import notification.contract.StateHandler

class WssRepository(
    private val source: WssNotificationSource,
) : StateHandler {

    override fun openChannel(): ReceiveChannel<*> {
        return source.notifications()
    }

    override suspend fun handle() {
        // Handles only one event per call, so the caller has to keep calling handle to go on
        // tracking the connection.
        val state = source.connectionStatus().receive()
        when (state) {
            is WebSocket.Event.OnConnectionOpened<*>,
            is WebSocket.Event.OnConnectionClosed,
            -> { } // Do nothing
            is WebSocket.Event.OnConnectionFailed ->
                CrashReporter.report(ErrorCategory.SOCKET_CONNECTION, state.throwable)
            is WebSocket.Event.OnMessageReceived -> {}
            is WebSocket.Event.OnConnectionClosing -> {}
        }
    }
}
