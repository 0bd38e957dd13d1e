package app.api

import So.s_2
import app.annotation.RuntimeMethodTag
import com.qualeto.android.data.network.ConnectionState
import com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse

/**
 * Crypto notifications and their connection state come from two separate streams.
 */
interface WssCryptoNotificationSource {
    @RuntimeMethodTag
    fun cryptoNotifications(): s_2<WssCryptoNotificationResponse>

    @RuntimeMethodTag
    fun connectionStatus(): s_2<ConnectionState>
}
