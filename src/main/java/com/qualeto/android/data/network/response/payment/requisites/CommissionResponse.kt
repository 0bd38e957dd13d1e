/*
 * Holds a commission answer with two keys, both required by its generated adapter. transform
 * returns whatever the nested commission's transform produces, typed as Any.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CommissionResponse(

    @Json(name = "result_code")
    val resultCode: String,

    @Json(name = "commission")
    val commission: CommissionTokenResponse

) : Transformer<Any?> {

    override fun transform(): Any = commission.transform()
}
