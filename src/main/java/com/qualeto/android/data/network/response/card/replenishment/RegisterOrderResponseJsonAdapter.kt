/*
 * Converts RegisterOrderResponse to and from a JSON object with four string keys. Keys are matched
 * by their index in options and decoded with one shared String adapter. The response is built only
 * after the whole object has been read.
 */
package com.qualeto.android.data.network.response.card.replenishment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterOrderResponse>() {
  /**
   * The names' order defines the indexes 0 to 3 used by the when branches below, so reordering one
   * requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "sector", "signature",
      "operation_id")

  /**
   * A single String adapter serves all four properties; "orderId" only labels error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * Missing keys leave their property null and duplicates keep the last value; unknown keys take
   * the -1 branch and are skipped.
   */
  override fun fromJson(reader: JsonReader): RegisterOrderResponse {
    var orderId: String? = null
    var sector: String? = null
    var signature: String? = null
    var operationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader)
        1 -> sector = stringAdapter.fromJson(reader)
        2 -> signature = stringAdapter.fromJson(reader)
        3 -> operationId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is positioned after this object for the
    // caller.
    reader.endObject()
    return RegisterOrderResponse(
        orderId = orderId,
        sector = sector,
        signature = signature,
        operationId = operationId
    )
  }

  /**
   * Writes all four keys in declaration order, including those whose value is null.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterOrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("sector")
    stringAdapter.toJson(writer, value_.sector)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("operation_id")
    stringAdapter.toJson(writer, value_.operationId)
    writer.endObject()
  }

  /**
   * 43 equals 21 characters of prefix plus 21 of "RegisterOrderResponse" plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegisterOrderResponse").append(')') }
}
