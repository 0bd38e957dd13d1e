/*
 * Serializes Error.OnlineUnavailable as a JSON object with allowed_type and status_code, and
 * parses it back. The read path fills two nullable locals while scanning keys and requires
 * allowed_type for the constructor. Only after that does it overwrite statusCode, and only when
 * the payload carried one. The write path emits both keys every time.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_OnlineUnavailableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.OnlineUnavailable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed_type", "status_code")

  /**
   * The MeetingType adapter comes from the Moshi instance, so the JSON form of allowed_type is
   * whatever that adapter defines.
   */
  private val allowedTypeAdapter: JsonAdapter<MeetingType> =
      moshi.adapter(MeetingType::class.java, emptySet(), "allowedType")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Error.OnlineUnavailable").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.OnlineUnavailable {
    var allowedType: MeetingType? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowedType = allowedTypeAdapter.fromJson(reader) ?: throw unexpectedNull("allowedType",
            "allowed_type", reader)
        // An explicit null for either key throws via unexpectedNull, and a duplicate key replaces
        // the earlier value.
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
    // allowedType must be non-null by this point, so an object lacking allowed_type throws
    // missingProperty with both the property name and the JSON name.
    return Error.OnlineUnavailable(
        allowedType = allowedType ?: throw missingProperty("allowedType", "allowed_type", reader),
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.OnlineUnavailable?) {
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
