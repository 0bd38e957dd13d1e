/*
 * Wraps an optional binding payload and result code, and converts the payload into a
 * BindingObject; resultCode is not carried over.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sbp.c2b.binding.BindingObject
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BindingResponse(
    @Json(name = "data")
    val data: BindingDataResponse?,
    @Json(name = "result_code")
    val resultCode: String?
): Transformer<BindingObject> {
    override fun transform(): BindingObject {
        // A null data gives a BindingObject holding null.
        val entity = data?.let { Binding(it.bound, it.icon, it.id, it.legalName, it.name) }

        return BindingObject(entity)
    }
}
