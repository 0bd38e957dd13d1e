/*
 * Models the default-bank reply; transform keeps only the non-null isDefaultBank flag, and its
 * adapter fails when that flag is missing or null.
 */
package com.qualeto.android.data.network.response.sbp.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class FpsDefaultBankResponse(
    @Json(name = "is_default_bank")
    val isDefaultBank: Boolean,

    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<Boolean> {
    override fun transform() = isDefaultBank
}
