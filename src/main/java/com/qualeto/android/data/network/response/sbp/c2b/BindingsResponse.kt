/*
 * Converts a list of binding entries into domain Binding objects, mapping each field across in the
 * same order as BindingDataResponse.transform.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BindingsResponse(
    @Json(name = "bindings")
    val bindings: List<BindingDataResponse>?,
    @Json(name = "result_code")
    val resultCode: String?
): Transformer<List<Binding>> {
    override fun transform(): List<Binding> {
        // A missing or null bindings list returns an empty list, not null.
        return bindings?.map { bindingData ->
            Binding(bindingData.bound, bindingData.icon, bindingData.id, bindingData.legalName, bindingData.name)
        } ?: emptyList()
    }
}
