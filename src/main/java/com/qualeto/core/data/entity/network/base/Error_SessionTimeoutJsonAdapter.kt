/*
 * Reads and writes Error.SessionTimeout as a JSON object whose only recognized key is status_code.
 * Other keys are skipped, the object is created with no arguments, and statusCode is set
 * afterwards.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_SessionTimeoutJsonAdapter(moshi: Moshi) : JsonAdapter<Error.SessionTimeout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): Error.SessionTimeout {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent key is tolerated, but a JSON null throws a JsonDataException.
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
      }
    }
    reader.endObject()

    return Error.SessionTimeout().apply {
      // Without status_code in the JSON, the default statusCode of the new object stays.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * A null value throws; use nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value: Error.SessionTimeout?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)

    writer.endObject()
  }

  override fun toString(): String {
    // 42 equals the output length: 21 + 20 + 1.
    return buildString(42) {
      append("GeneratedJsonAdapter(")
      append("Error.SessionTimeout")
      append(')')
    }
  }
}
