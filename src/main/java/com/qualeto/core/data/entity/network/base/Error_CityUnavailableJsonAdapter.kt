/*
 * Converts between an Error.CityUnavailable and a JSON object with the keys allowed_type and
 * status_code. fromJson reads the object once and holds each known value in a local. It then
 * builds the error from allowedType and overwrites statusCode only if the key appeared. toJson
 * always writes both keys, in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CityUnavailableJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  /**
   * selectName returns a key's position in this list: allowed_type is 0, status_code is 1, and an
   * unlisted key is -1. Reordering the list means reordering the when branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("allowed_type", "status_code")

  val allowedTypeAdapter: JsonAdapter<MeetingType> =
      moshi.adapter(MeetingType::class.java, emptySet(), "allowedType")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader) : Any {
    var allowedType0: MeetingType? = null
    var statusCode1: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          // allowedType0
            allowedType0 =
                allowedTypeAdapter.fromJson(reader) ?: throw unexpectedNull("allowedType",
                "allowed_type", reader)
        1 ->
          // statusCode1
            statusCode1 =
                statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
                "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing allowed_type fails here through missingProperty, while an explicit JSON null fails
    // earlier in the loop.
    val result: Error = Error.CityUnavailable(
        allowedType = allowedType0 ?: throw missingProperty("allowedType", "allowed_type", reader)
    )

    result.statusCode = statusCode1 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    // A non-null value of another Error subtype fails this cast with a ClassCastException.
    val unavailable = value_ as Error.CityUnavailable?
    if (unavailable == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_type")
    allowedTypeAdapter.toJson(writer, unavailable.allowedType)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, unavailable.statusCode)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 characters of prefix, 21 of type name and 1 parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.CityUnavailable").append(')')
    }
}
