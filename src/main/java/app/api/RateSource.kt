package app.api

import So.s_2
import app.annotation.RuntimeMethodTag
import com.qualeto.android.data.network.ConnectionState
import com.qualeto.android.data.network.response.elterel.contracts.RateResponse

/**
 * Rates and their connection state come from two separate streams.
 */
interface RateSource {
    @RuntimeMethodTag
    fun rates(): s_2<RateResponse>

    @RuntimeMethodTag
    fun connectionStatus(): s_2<ConnectionState>
}
