/*
 * Verification states read from JSON by their @Json strings, which match case-sensitively, so
 * REJECT must arrive in upper case.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

enum class FlVerificationStatus {
    @Json(name = "waiting_for_data")
    WAITING_FOR_DATA,
    @Json(name = "pending")
    PENDING,
    @Json(name = "declined")
    DECLINED,
    @Json(name = "success")
    SUCCESS,
    @Json(name = "REJECT")
    REJECT
}
