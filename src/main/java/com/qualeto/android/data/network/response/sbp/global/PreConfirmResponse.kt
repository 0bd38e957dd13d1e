/*
 * Wraps the pre-confirm reply, which holds a data payload, a result code and a stan value.
 * transform keeps the payload, mapped through its own transform, and stan, but it does not carry
 * resultCode into PreConfirm.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.PreConfirm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PreConfirmResponse(
        @Json(name = "data")
        val data: PreConfirmDataResponse?,
        @Json(name = "result_code")
        val resultCode: String?,
        @Json(name = "stan")
        val stan: String?
) : Transformer<PreConfirm> {
    override fun transform(): PreConfirm {
        return PreConfirm(
                data?.transform(),
                stan
        )
    }
}
