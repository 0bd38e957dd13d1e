/*
 * Converts Error.OfflineUnavailable to and from JSON with two keys, allowed_type and status_code.
 * allowed_type is decoded by the MeetingType adapter from the Moshi instance and is required: it
 * goes into the constructor, while statusCode is set on the built object afterwards. toJson always
 * writes both keys in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_OfflineUnavailableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.OfflineUnavailable>() {
  /**
   * Positions here give selectName's results: 0 for allowed_type, 1 for status_code, and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowed_type", "status_code")

  private val allowedTypeAdapter: JsonAdapter<MeetingType> =
      moshi.adapter(MeetingType::class.java, emptySet(), "allowedType")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.OfflineUnavailable").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.OfflineUnavailable {
    var allowedType: MeetingType? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null allowed_type fails at once through unexpectedNull, before the
        // missing-key check below is reached.
        0 -> allowedType = allowedTypeAdapter.fromJson(reader) ?: throw unexpectedNull("allowedType",
            "allowed_type", reader)
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without allowed_type throws missingProperty, so a payload like {"status_code":
    // 1} fails even though status_code was read.
    return Error.OfflineUnavailable(
        allowedType = allowedType ?: throw missingProperty("allowedType", "allowed_type", reader),
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.OfflineUnavailable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_type")
    allowedTypeAdapter.toJson(writer, value.allowedType)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
