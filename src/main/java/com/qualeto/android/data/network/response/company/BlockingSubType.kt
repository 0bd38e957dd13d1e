/*
 * Sub-kinds of a blocking rule, each mapped by Moshi to and from the JSON string in its @Json
 * annotation.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

enum class BlockingSubType {
    @Json(name = "daily_limit")
    DAILY_LIMIT,

    @Json(name = "partially_blocked")
    PARTIALLY_BLOCKED,

    @Json(name = "full_lock")
    FULL_LOCK
}
