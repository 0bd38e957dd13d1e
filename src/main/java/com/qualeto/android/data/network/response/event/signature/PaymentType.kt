/*
 * Lists the payment kinds. The first three carry @Json names equal to their value strings, while
 * UNKNOWN has no @Json annotation.
 */
package com.qualeto.android.data.network.response.event.signature

import com.squareup.moshi.Json

public enum class PaymentType(
    public val `value`: String
) {
    @Json(name = "requisites")
    REQUISITES(`value` = "requisites"),
    @Json(name = "taxes")
    TAXES(`value` = "taxes"),
    @Json(name = "non_resident")
    NON_RESIDENT(`value` = "non_resident"),
    UNKNOWN(`value` = "unknown"),
}
