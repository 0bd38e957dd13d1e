/*
 * Scarlet-backed WebSocket source. One channel delivers decoded wallet-profile messages, and the
 * other reports connection events such as opened, failed and closed.
 */
package app.api

import kotlinx.coroutines.channels.ReceiveChannel
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.WebSocket
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse

interface CryptoWalletsProfileSource {
    @Receive
    fun cryptoWalletsProfile(): ReceiveChannel<CryptoWalletsProfileResponse>

    @Receive
    fun connectionStatus(): ReceiveChannel<WebSocket.Event>
}
