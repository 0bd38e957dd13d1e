/*
 * Models an income document example reply and turns it into the IncomeDocumentExample domain
 * object, keeping the title as it is and converting the CommonText description through its own
 * transform.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.CommonText
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class IncomeDocumentExampleResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: CommonText
): Transformer<IncomeDocumentExample> {

    override fun transform() =
        IncomeDocumentExample(
            title = title,
            description = description.transform()
        )
}
