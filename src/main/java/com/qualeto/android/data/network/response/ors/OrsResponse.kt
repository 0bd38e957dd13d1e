/*
 * Carries a required result_code and opening details; transform returns only the converted
 * details, typed as Any, and does not use resultCode.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OrsResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val data: OpeningDetailsResponse
) : Transformer<Any> {
    override fun transform(): Any {
        return  data.transform()
    }
}
