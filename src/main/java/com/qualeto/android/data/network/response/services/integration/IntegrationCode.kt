/*
 * Lists the integration codes and ties each constant to the JSON string that Moshi reads and
 * writes for it.
 */
package com.qualeto.android.data.network.response.services.integration

import com.squareup.moshi.Json

enum class IntegrationCode {

    @Json(name = "directbank")
    DIRECT_BANK,

    @Json(name = "kontur_elba")
    KONTUR_ELBA,

    @Json(name = "moe_delo")
    MOE_DELO
}
