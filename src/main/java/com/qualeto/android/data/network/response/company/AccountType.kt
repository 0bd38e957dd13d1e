/*
 * Account types whose @Json names set each constant's JSON string, for example RKO as "rko".
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

enum class AccountType {
    @Json(name = "card")
    CARD,

    @Json(name = "rko")
    RKO,

    @Json(name = "taxes")
    TAXES,

    @Json(name = "additional")
    ADDITIONAL;

    companion object
}
