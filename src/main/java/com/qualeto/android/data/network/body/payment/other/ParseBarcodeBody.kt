/*
 * JSON body with nullable content and srcAccount strings, the latter keyed src_account.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseBarcodeBody(
    @Json(name = "content")
    val content: String?,
    @Json(name = "src_account")
    val srcAccount: String?,
)
