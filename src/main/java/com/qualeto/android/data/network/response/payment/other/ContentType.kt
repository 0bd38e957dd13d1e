/*
 * Names the two barcode content kinds and their JSON wire strings.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.Json

enum class ContentType(
        val value: String
) {
    @Json(name = "requisites")
    REQUISITES("requisites"),
    @Json(name = "sbp")
    SBP("sbp")
}
