/*
 * Reads and writes PaymentResponse as a JSON object with the keys payment_details and result_code,
 * mapped to camel-case properties. The details object is delegated to the OperationResponse
 * adapter from Moshi and the code to a string adapter. Unrecognised keys are skipped.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PaymentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentResponse>() {
  /**
   * The options hold the JSON names, not the property names: payment_details is index 0 and
   * result_code is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_details", "result_code")

  private val paymentDetailsAdapter: JsonAdapter<OperationResponse?> =
  moshi.adapter(OperationResponse::class.java, emptySet(), "paymentDetails")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * 37 is the length of the appended text.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(PaymentResponse)") }

  override fun fromJson(reader: JsonReader): PaymentResponse {
    var paymentDetails: OperationResponse? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
        1 -> resultCode = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PaymentResponse(
        paymentDetails = paymentDetails,
        resultCode = resultCode,
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written even when their values are null; whether a null actually appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("payment_details")
    paymentDetailsAdapter.toJson(writer, value.paymentDetails)
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }
}
