/*
 * Holds a payment-category response parsed from JSON and converts it into
 * app.bank.PaymentCategories, passing description, group and title through unchanged.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentCategories(
    @Json(name = "codes") val codes : List<Code>?,
    @Json(name = "description") val description : String?,
    @Json(name = "group") val group : String?,
    @Json(name = "title") val title : String?
) : Transformer<app.bank.PaymentCategories> {
    override fun transform() = app.bank.PaymentCategories(
        description = description,
        group = group,
        title = title,
        codes = codes?.map {
            app.bank.Code(it.kvvo, it.title)
        }
    )
}
