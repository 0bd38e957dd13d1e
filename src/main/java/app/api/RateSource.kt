/*
 * Scarlet-backed WebSocket source. rates delivers decoded RateResponse messages, and
 * connectionStatus reports connection lifecycle events.
 */
package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.elterel.contracts.RateResponse

interface RateSource {
    @Receive
    fun rates(): ReceiveChannel<RateResponse>

    @Receive
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>
}
