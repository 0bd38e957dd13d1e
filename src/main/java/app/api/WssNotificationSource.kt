package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive as RuntimeMethodTag
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.wss.WssNotificationResponse

/**
 * Data and connection state come from two separate streams, so a consumer subscribes to each one
 * on its own.
 */
interface WssNotificationSource {

    @RuntimeMethodTag
    fun notifications(): ReceiveChannel<WssNotificationResponse>

    @RuntimeMethodTag
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>

}
