/*
 * Converts RequestOtpBody to and from a JSON object whose single required key is
 * "delivery_option". The DeliveryOption value itself is handled by whatever adapter the Moshi
 * instance supplies for that type. fromJson fails on a JSON null value and also fails if the key
 * never appears, so no body is built without a delivery option. toJson writes that one key and
 * throws for a null body.
 */
package com.qualeto.android.data.network.body.common

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class RequestOtpBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestOtpBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_option")

  private val deliveryOptionAdapter: JsonAdapter<DeliveryOption> =
      moshi.adapter(DeliveryOption::class.java, emptySet(), "deliveryOption")

  override fun fromJson(reader: JsonReader): RequestOtpBody {
    var deliveryOption: DeliveryOption? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected immediately; the error names the property, its JSON key and
        // the reader's path.
        0 -> deliveryOption = deliveryOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deliveryOption", "delivery_option", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // deliveryOption can only still be null here if the key was absent, because a null value
    // already threw above.
    return RequestOtpBody(
      deliveryOption = deliveryOption ?: throw Util.missingProperty("deliveryOption",
          "delivery_option", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestOtpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_option")
    deliveryOptionAdapter.toJson(writer, value_.deliveryOption)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RequestOtpBody").append(')') }
}
