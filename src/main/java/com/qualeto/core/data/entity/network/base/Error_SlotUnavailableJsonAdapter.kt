/*
 * Converts Error.SlotUnavailable to and from JSON for Moshi. In fromJson, allowed_type is
 * mandatory and non-null, read through the MeetingType adapter, and passed to the constructor;
 * status_code is optional and is assigned afterwards. Other keys are skipped, and toJson writes
 * both keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_SlotUnavailableJsonAdapter(moshi: Moshi) : JsonAdapter<Error.SlotUnavailable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed_type", "status_code")

  private val nullableMeetingTypeAdapter: JsonAdapter<MeetingType?> =
      moshi.adapter(MeetingType::class.java, emptySet(), "allowedType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): Error.SlotUnavailable {
    var allowedType: MeetingType? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The adapter type is nullable, but a JSON null is turned into a JsonDataException here,
        // so a stored allowedType is never null.
        0 -> allowedType = nullableMeetingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowedType", "allowed_type", reader)
        1 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
      }
    }
    reader.endObject()
    // If allowed_type never appeared, allowedType is still null and Moshi's Util builds a
    // missing-property JsonDataException, so no object is created.
    val error = allowedType?.let {
      Error.SlotUnavailable(
          allowedType = it,
      )
    } ?: throw Util.missingProperty("allowedType", "allowed_type", reader)

    return error.apply {
      // Keeps the existing statusCode when the JSON did not provide one.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * A null value throws; wrap with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value: Error.SlotUnavailable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_type")
    nullableMeetingTypeAdapter.toJson(writer, value.allowedType)

    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // 43 matches the output length: 21 + 21 + 1.
    return buildString(43) {
      append("GeneratedJsonAdapter(")
      append("Error.SlotUnavailable")
      append(')')
    }
  }
}
