/*
 * Maps a wallet-info JSON body to a list of converted networks; transform converts each
 * NetworkResponse in order and drops resultCode, which only the parsed object keeps.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ReceiverWalletInfoResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "networks")
    val networks: List<NetworkResponse>
) : Transformer<List<*>> {
    override fun transform() = networks.map { it.transform() }
}
