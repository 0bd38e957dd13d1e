/*
 * Holds one network entry with its name, full name, time to receive and commission, and converts
 * it to the domain Network.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.crypto.Network
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class NetworkResponse(
    @Json(name = "network")
    val network: String,
    @Json(name = "full_name")
    val fullName: String,
    @Json(name = "time_to_receive")
    val timeToReceive: Int,
    @Json(name = "commission")
    val commission: AmountResponse
) : Transformer<Network> {

    /**
     * timeToReceive is passed unchanged as durationInMin; no unit conversion happens here. The
     * commission goes through its own transform.
     */
    override fun transform() = Network(
        network = network,
        fullName = fullName,
        durationInMin = timeToReceive,
        commission = commission.transform()
    )
}
