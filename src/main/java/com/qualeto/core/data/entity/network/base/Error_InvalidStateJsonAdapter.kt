/*
 * Converts between a JSON object with "data" and "status_code" keys and Error.InvalidState,
 * reading keys in any order and delegating each value to an adapter obtained from the Moshi
 * instance. The data value may be absent or null, but an explicit null status code is rejected.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Error_InvalidStateJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidState>() {
  /**
   * selectName returns the index of a key in this list, so 0 means "data" and 1 means
   * "status_code"; reordering the list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "status_code")

  private val dataAdapter: JsonAdapter<OpeningDetailsResponse?> =
      moshi.adapter(OpeningDetailsResponse::class.java, emptySet(), "data")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader): Error.InvalidState {
    var data: OpeningDetailsResponse? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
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
    // A missing "data" key leaves data as null, and a missing "status_code" keeps whatever
    // statusCode the new object already holds.
    return Error.InvalidState(
        data = data,
    ).apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.InvalidState?) {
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
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.InvalidState").append(')') }
}
