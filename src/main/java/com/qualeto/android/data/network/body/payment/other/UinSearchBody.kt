/*
 * Request body for a UIN search, holding a required uin and an optional account number, mapped by
 * Moshi to the keys uin and account_number.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UinSearchBody(

        @Json(name = "uin")
        val uin: String,

        @Json(name = "account_number")
        val accountNumber: String?

)
