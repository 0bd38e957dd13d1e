/*
 * Holds a result code and a list of InvoiceObj.Product. transform copies id, name, quantity, unit,
 * price and vat from each element into an Invoice.Product in order, and an empty list stays empty.
 */
package com.qualeto.android.data.network.response.invoicing

import com.qualeto.android.domain.entity.invoicing.Invoice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ProductsResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "products") val products: List<InvoiceObj.Product>
) : Transformer<List<Invoice.Product>> {
  override fun transform() = products.map {
    Invoice.Product(it.id, it.name, it.quantity, it.unit, it.price, it.vat)
  }
}
