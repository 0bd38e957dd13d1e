/*
 * Describes a group with optional codes, icon and title. transform copies each Code's code and
 * title into the imported Code2, passes icon and title through, and turns a null code list into an
 * empty list.
 */
package com.qualeto.android.data.network.response.services.peltaria

import app.model3.Code as Code2
import app.model3.Group2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Group(
        @Json(name = "codes")
        val codes: List<Code>?,

        @Json(name = "icon")
        val icon: String?,

        @Json(name = "title")
        val title: String?
) : Transformer<Group2> {
    override fun transform(): Group2 = Group2(codes?.map { Code2(it.code, it.title) } ?: emptyList(), icon, title)
}
