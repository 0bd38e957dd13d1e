/*
 * Holds the body of a barcode payment request, mapped to snake_case JSON keys; only code has a
 * default (null), so only it may be left out when the object is built.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarcodePaymentBody(
    @Json(name = "barcode_id")
    val barcodeId: String?,
    @Json(name = "changed_props")
    val changedProps: SignPaymentBody?,
    @Json(name = "code")
    val code: String? = null,
)
