/*
 * Converts ProductsResponse to and from JSON with the keys result_code and products, where the
 * array is parsed element by element through a list adapter for InvoiceObj.Product. Both fields
 * are mandatory: an explicit null throws while reading, and an absent key throws once the object
 * is closed. Unrecognised keys and their values are skipped.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

internal class ProductsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "products")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  /**
   * The parameterized type keeps the element class, so every array entry becomes an
   * InvoiceObj.Product rather than a generic map.
   */
  private val productsAdapter: JsonAdapter<List<InvoiceObj.Product>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InvoiceObj.Product::class.java),
      emptySet(), "products")

  /**
   * The length 38 is 21 for the prefix, 16 for "ProductsResponse" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProductsResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductsResponse {
    var resultCode: String? = null
    var products: List<InvoiceObj.Product>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?:
            throw unexpectedNull("resultCode", "result_code", reader)
        // A duplicated products key replaces the earlier list, because the last value read wins.
        1 -> products = productsAdapter.fromJson(reader) ?: throw unexpectedNull("products",
            "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductsResponse(
        resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
        products = products ?: throw missingProperty("products", "products", reader)
    )
  }

  /**
   * A null value throws instead of producing JSON null. Otherwise both keys are written in this
   * fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: ProductsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
