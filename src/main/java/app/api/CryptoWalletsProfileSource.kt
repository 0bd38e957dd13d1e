package app.api

import So.s_2
import app.annotation.RuntimeMethodTag
import com.qualeto.android.data.network.ConnectionState
import com.qualeto.android.data.network.response.wss.CryptoWalletsProfileResponse

/**
 * The wallets profile and its connection state come from two separate streams.
 */
interface CryptoWalletsProfileSource {
    @RuntimeMethodTag
    fun cryptoWalletsProfile(): s_2<CryptoWalletsProfileResponse>

    @RuntimeMethodTag
    fun connectionStatus(): s_2<ConnectionState>
}
