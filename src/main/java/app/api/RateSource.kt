package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive as RuntimeMethodTag
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.elterel.contracts.RateResponse

/**
 * Rates and their connection state come from two separate streams.
 */
interface RateSource {
    @RuntimeMethodTag
    fun rates(): ReceiveChannel<RateResponse>

    @RuntimeMethodTag
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>
}
