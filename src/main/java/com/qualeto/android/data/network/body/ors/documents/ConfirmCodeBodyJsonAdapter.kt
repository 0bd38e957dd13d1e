/*
 * Maps ConfirmCodeBody to a three-key JSON object and back. One String adapter is shared by
 * phone_number and code, while process_kind goes through the adapter Moshi supplies for
 * ProcessKind. fromJson fills three nullable locals in any key order and builds the body only when
 * all three are set. toJson writes the keys in a fixed order.
 */
package com.qualeto.android.data.network.body.ors.documents

import com.qualeto.android.data.network.response.event.EventResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ConfirmCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmCodeBody>() {
  /**
   * The index order here fixes the when branches below: 0 is phone_number, 1 is code and 2 is
   * process_kind.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code", "process_kind")

  /**
   * This adapter is reused for both string fields because they share the same type and have no
   * annotations. The "phoneNumber" argument only names the field in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

  private val processKindAdapter: JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind>
      = moshi.adapter(EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind::class.java, emptySet(),
      "processKind")

  public override fun fromJson(reader: JsonReader): ConfirmCodeBody {
    var phoneNumber: String? = null
    var code: String? = null
    var processKind: EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"code":"1234","phone_number":null} reads code successfully and then
          // fails here, with phoneNumber named in the error.
          phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        2 -> {
          processKind = processKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processKind", "process_kind", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in this order, so an object lacking both code and process_kind
    // reports code.
    return ConfirmCodeBody(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        code =
            code ?: throw Util.missingProperty("code", "code", reader),
        processKind = processKind ?: throw Util.missingProperty("processKind", "process_kind", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ConfirmCodeBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("process_kind")
    processKindAdapter.toJson(writer, value.processKind)
    writer.endObject()
  }

  /**
   * 37 is 21 for the prefix, plus 15 for ConfirmCodeBody, plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConfirmCodeBody").append(')')
    }
}
