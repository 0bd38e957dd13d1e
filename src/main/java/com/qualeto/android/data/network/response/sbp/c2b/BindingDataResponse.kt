/*
 * Holds one binding entry where every field may be null or absent. It maps one-to-one into the
 * domain Binding in constructor order bound, icon, id, legalName, name.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BindingDataResponse(
    @Json(name = "bound")
    val bound: Boolean?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "legal_name")
    val legalName: String?,
    @Json(name = "name")
    val name:String?
) : Transformer<Binding> {
    override fun transform(): Binding {
        return Binding(bound, icon, id, legalName, name)
    }
}
