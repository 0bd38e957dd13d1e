package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive as RuntimeMethodTag
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse

/**
 * The wallets profile and its connection state come from two separate streams.
 */
interface CryptoWalletsProfileSource {
    @RuntimeMethodTag
    fun cryptoWalletsProfile(): ReceiveChannel<CryptoWalletsProfileResponse>

    @RuntimeMethodTag
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>
}
