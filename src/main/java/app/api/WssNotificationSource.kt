/*
 * Scarlet-backed WebSocket source. notifications delivers decoded WssNotificationResponse
 * messages, and connectionStatus reports the socket's lifecycle events.
 */
package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.wss.WssNotificationResponse

interface WssNotificationSource {

    @Receive
    fun notifications(): ReceiveChannel<WssNotificationResponse>

    @Receive
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>

}
