/*
 * Holds a parsed token-status reply whose two fields are both required. transform hands back the
 * parsed SbpPayStatus unchanged and drops resultCode.
 */
package com.qualeto.android.data.network.response.sbp.pay

import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SbpPayTokenStatusResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "status")
    val sbpPayStatus: SbpPayStatus,
) : Transformer<SbpPayStatus> {
    override fun transform(): SbpPayStatus {
        return sbpPayStatus
    }
}
