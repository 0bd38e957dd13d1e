package app.api

import So.s_2
import app.annotation.RuntimeMethodTag
import com.qualeto.android.data.network.ConnectionState
import com.qualeto.android.data.network.response.wss.WssNotificationResponse

/**
 * Data and connection state come from two separate streams, so a consumer subscribes to each one
 * on its own.
 */
interface WssNotificationSource {

    @RuntimeMethodTag
    fun notifications(): s_2<WssNotificationResponse>

    @RuntimeMethodTag
    fun connectionStatus(): s_2<ConnectionState>

}
