/*
 * Holds one required flag, serialized under the JSON key "set_default".
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DefaultWalletBody(

    @Json(name = "set_default")
    val setDefault: Boolean
)
