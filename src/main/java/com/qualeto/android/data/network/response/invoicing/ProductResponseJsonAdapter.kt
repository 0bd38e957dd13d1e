/*
 * Reads and writes ProductResponse JSON made of result_code and one product object, whose fields
 * are parsed by the adapter Moshi supplies for InvoiceObj.Product. Each pass of the loop consumes
 * one name and its value. An unknown name is skipped together with its whole value, including
 * nested objects. Both fields must be present and non-null, and each failure reports the reader's
 * current path.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

internal class ProductResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "product")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  private val productAdapter: JsonAdapter<InvoiceObj.Product> =
      moshi.adapter(InvoiceObj.Product::class.java, emptySet(), "product")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProductResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProductResponse {
    var resultCode: String? = null
    var product: InvoiceObj.Product? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result_code fails here, before later keys are read, so in
        // {"result_code":null,"product":{}} the product is never parsed.
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?:
            throw unexpectedNull("resultCode", "result_code", reader)
        1 -> product = productAdapter.fromJson(reader) ?: throw unexpectedNull("product",
            "product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so {"result_code":"0"} parses completely and only then
    // fails because product is missing.
    return ProductResponse(
        resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
        product = product ?: throw missingProperty("product", "product", reader)
    )
  }

  /**
   * Writes result_code before product every time, whatever key order the JSON was read in.
   */
  override fun toJson(writer: JsonWriter, value_: ProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.endObject()
  }
}
