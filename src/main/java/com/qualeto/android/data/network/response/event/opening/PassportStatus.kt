/*
 * Passport states, which Moshi maps to and from the JSON strings not_sent, sent and checked.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

enum class PassportStatus {
    @Json(name = "not_sent")
    NOT_SENT,

    @Json(name = "sent")
    SENT,

    @Json(name = "checked")
    CHECKED,
}
