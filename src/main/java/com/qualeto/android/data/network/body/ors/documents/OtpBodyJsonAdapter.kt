/*
 * Serializes OtpBody as a JSON object with delivery_option and process_kind, each handled by the
 * adapter Moshi resolves for its type. fromJson accepts the keys in any order, skips unknown ones,
 * and fails on a null value or a missing key. toJson refuses a null body and writes
 * delivery_option first.
 */
package com.qualeto.android.data.network.body.ors.documents

import com.qualeto.android.data.network.response.event.EventResponse
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class OtpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OtpBody>() {
  /**
   * Option index 0 maps to delivery_option and index 1 to process_kind in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_option", "process_kind")

  private val deliveryOptionAdapter: JsonAdapter<DeliveryOption> = moshi.adapter(DeliveryOption::class.java, emptySet(),
      "deliveryOption")

  private val processKindAdapter: JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind>
      = moshi.adapter(EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind::class.java, emptySet(),
      "processKind")

  public override fun fromJson(reader: JsonReader): OtpBody {
    var deliveryOption: DeliveryOption? = null
    var processKind: EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Throwing on null keeps the non-null constructor parameter satisfied.
          deliveryOption = deliveryOptionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deliveryOption", "delivery_option", reader)
        }
        1 -> {
          processKind = processKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processKind", "process_kind", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "extra" lands here, and its value is skipped whole, even if it
          // is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because of the order of these checks, a body missing both keys reports deliveryOption first.
    return OtpBody(
        deliveryOption = deliveryOption ?: throw Util.missingProperty("deliveryOption", "delivery_option", reader),
        processKind = processKind ?: throw Util.missingProperty("processKind", "process_kind", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OtpBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_option")
    deliveryOptionAdapter.toJson(writer, value.deliveryOption)
    writer.name("process_kind")
    processKindAdapter.toJson(writer, value.processKind)
    writer.endObject()
  }

  /**
   * 29 is 21 for the prefix, plus 7 for OtpBody, plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("OtpBody").append(')')
    }
}
