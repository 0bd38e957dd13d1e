/*
 * Holds a decoded links reply and turns it into the transformed links plus the more_exists flag.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LinksResponse(
    @Json(name = "links") val links: List<Link>?,
    @Json(name = "more_exists") val moreExists: Boolean,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<Any> {
    override fun transform(): Pair<List<Any?>, Boolean> {
        // A null links list yields an empty list, and result_code is dropped.
        return Pair(links?.map { it.transform() } ?: emptyList(), moreExists)
    }
}
