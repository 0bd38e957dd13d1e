/*
 * Lists the states an integration can be in, each read from and written as its Json annotation
 * string.
 */
package com.qualeto.android.data.network.response.services.integration

import com.squareup.moshi.Json

enum class IntegrationStatus {

    @Json(name = "enabled")
    ENABLED,

    @Json(name = "disabled")
    DISABLED,

    @Json(name = "not_available")
    NOT_AVAILABLE,

    @Json(name = "bank_accounts_not_available")
    BANK_ACCOUNTS_NOT_AVAILABLE
}
