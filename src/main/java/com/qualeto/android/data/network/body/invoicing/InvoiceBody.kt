/*
 * Declares the request body for an invoice: number, date, the with_sign flag, a partner and a list
 * of products are required, while comment may be null.
 */
package com.qualeto.android.data.network.body.invoicing

import com.qualeto.android.data.network.response.invoicing.InvoiceObj
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceBody(
        @Json(name = "number")
        val number: String,
        @Json(name = "date")
        val date: String,
        @Json(name = "comment")
        val comment: String?,
        @Json(name = "with_sign")
        val withSign: Boolean,
        @Json(name = "partner")
        val partner: InvoiceObj.Partner,
        @Json(name = "products")
        val products: List<Product>
)
