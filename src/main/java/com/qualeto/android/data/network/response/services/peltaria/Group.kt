package com.qualeto.android.data.network.response.services.peltaria

import app.model3.Code2
import app.model3.Group2
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class Group(
        @g_2(name = "codes")
        val codes: List<Code>?,

        @g_2(name = "icon")
        val icon: String?,

        @g_2(name = "title")
        val title: String?
) : Transformer<Group2> {
    /**
     * A null codes list becomes an empty list, so Group2 never receives null codes. icon and title
     * pass through and may be null.
     */
    override fun transform(): Group2 = Group2(codes?.map { Code2(it.code, it.title) } ?: emptyList(), icon, title)
}
