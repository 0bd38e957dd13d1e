/*
 * Wraps the single Link sent under the links key, together with an optional result code. transform
 * returns only the converted Link and drops resultCode.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.domain.entity.services.peltaria.Link as DomainLink
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LinkResponse(
    @Json(name = "links")         val link: Link,
    @Json(name = "result_code")   val resultCode: String?
) : Transformer<Any> {

    override fun transform(): DomainLink = link.transform()
}
