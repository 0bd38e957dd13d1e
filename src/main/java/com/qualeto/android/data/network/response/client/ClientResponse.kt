/*
 * Holds a parsed client reply: a nullable result code and required details. Its transform hands
 * back whatever the details' own transform returns, and the result code plays no part in it.
 */
package com.qualeto.android.data.network.response.client

import com.qualeto.android.data.network.response.auth.ClientDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class ClientResponse(

    @Json(name = "result_code")
    val resultCode: String?,

    @Json(name = "details")
    val details: ClientDetailsResponse

) : Transformer<Any> {

    override fun transform(): Any {
        return details.transform()
    }
}
