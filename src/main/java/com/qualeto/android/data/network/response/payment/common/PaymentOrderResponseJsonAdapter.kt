/*
 * Reads and writes the single-field `PaymentOrderResponse` with Moshi. `payment_file_id` is
 * required and non-null: its absence or a null value makes `fromJson` throw, and any other key is
 * skipped.
 */
package com.qualeto.android.data.network.response.payment.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PaymentOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_file_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentFileId")

  override fun fromJson(reader: JsonReader): PaymentOrderResponse {
    reader.beginObject()
    var paymentFileId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with `unexpectedNull`. If the key repeats, the last non-null
        // value wins.
        0 -> paymentFileId = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("paymentFileId", "payment_file_id",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // `{}` or an object with only unknown keys reaches this point with a null id and throws
    // `missingProperty`.
    return PaymentOrderResponse(
        paymentFileId = paymentFileId ?:
            throw com.squareup.moshi.internal.Util.missingProperty("paymentFileId",
            "payment_file_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentOrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_file_id")
    stringAdapter.toJson(writer, value_.paymentFileId)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals 21 prefix characters, plus 20 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentOrderResponse").append(')') }
}
