/*
 * Kinds of blocking rule, mapped to and from JSON by the names given in @Json.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

enum class BlockingType {
    @Json(name = "aml_cft")
    AML_CFT,

    @Json(name = "fssp")
    FSSP,

    @Json(name = "fns")
    FNS
}
