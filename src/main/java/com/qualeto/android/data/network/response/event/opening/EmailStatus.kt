/*
 * Email states, which Moshi maps to and from the JSON strings not_set, set and verified.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

enum class EmailStatus {
    @Json(name = "not_set")
    NOT_SET,

    @Json(name = "set")
    SET,

    @Json(name = "verified")
    VERIFIED,
}
