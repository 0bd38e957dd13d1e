/*
 * Lists the accounting statuses and maps each snake_case JSON string to a constant;
 * AccountingStatusResponse converts these to domain statuses by matching constant names.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.Json

enum class AccountingStatus {
    @Json(name = "unavailable")
    UNAVAILABLE,

    @Json(name = "in_process")
    IN_PROCESS,

    @Json(name = "available")
    AVAILABLE,

    @Json(name = "opened")
    OPENED,

    @Json(name = "declined")
    DECLINED
}
