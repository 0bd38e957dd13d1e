/*
 * Wraps a single InvoiceObj.Product together with its result code. transform copies id, name,
 * quantity, unit, price and vat into a domain Invoice.Product and discards the result code.
 */
package com.qualeto.android.data.network.response.invoicing

import com.qualeto.android.domain.entity.invoicing.Invoice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ProductResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "product") val product: InvoiceObj.Product
) : Transformer<Invoice.Product> {
  override fun transform() = with(product) { Invoice.Product(id, name, quantity, unit, price, vat) }
}
