/*
 * Two constants that Moshi serializes as the JSON strings "from" and "to".
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json

enum class CoinsListType {

    @Json(name = "from")
    FROM,
    @Json(name = "to")
    TO,
}
