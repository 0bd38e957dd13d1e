/*
 * Converts Error.MeetingAlreadyExists to and from JSON with "data" and "status_code", handing
 * "data" to the OpeningDetailsResponse adapter from Moshi. Unlike the optional data of
 * Error.InvalidState, this data is required: a JSON null throws on read, and a missing key throws
 * once the object is closed.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_MeetingAlreadyExistsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error.MeetingAlreadyExists>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "status_code")

  /**
   * Declared non-null, so the read result is checked below instead of being stored as null.
   */
  private val dataAdapter: JsonAdapter<OpeningDetailsResponse> =
      moshi.adapter(OpeningDetailsResponse::class.java, emptySet(), "data")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.MeetingAlreadyExists {
    // The trailing underscore is the name reported in the null and missing-property errors below,
    // alongside the JSON key "data".
    var data_: OpeningDetailsResponse? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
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
    return Error.MeetingAlreadyExists(
        data = data_ ?: throw missingProperty("data_", "data", reader),
    ).apply {
      // A missing status code keeps the value the new object already holds.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.MeetingAlreadyExists?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 48 = 21 prefix characters + 26 for "Error.MeetingAlreadyExists" + 1 for ")".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Error.MeetingAlreadyExists").append(')') }
}
