/*
 * Holds the card-design reply read from JSON and turns it into CardDesigns through transform.
 * result_code is parsed but not carried over.
 */
package com.qualeto.android.data.network.response.card.issue

import app.order.CardDesigns
import com.qualeto.android.data.network.response.company.Design
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardDesignsResponse(
    @Json(name = "designs")
    val designs: List<Design>?,
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "plastic_available")
    val plasticAvailable: Boolean?
): Transformer<CardDesigns> {
    override fun transform(): CardDesigns {
        // A null design list stays null; otherwise each Design is converted by its own transform.
        return CardDesigns(plasticAvailable = plasticAvailable, designs = designs?.map {it.transform()})
    }
}
