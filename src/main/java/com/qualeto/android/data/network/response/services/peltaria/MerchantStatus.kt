/*
 * Names the merchant states whose JSON strings, set by each Json annotation, are lower-case forms
 * of the constant names.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json

enum class MerchantStatus{
    @Json(name = "created")
    CREATED,
    @Json(name = "active")
    ACTIVE,
    @Json(name = "stopped")
    STOPPED,
    @Json(name = "under_review")
    UNDER_REVIEW,
    @Json(name = "blocked")
    BLOCKED,
}
