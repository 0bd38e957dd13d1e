/*
 * Reads and writes Error.NotFound as a JSON object holding status_code alone. fromJson collects
 * that value and skips unknown keys, then builds the object with no arguments and sets statusCode
 * on it. toJson writes the same key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_NotFoundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.NotFound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Error.NotFound").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.NotFound {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of keeping the default, and if the key repeats, the
        // last value wins.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
            "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.NotFound().apply {
      // If status_code never appeared, the instance keeps the statusCode it was constructed with.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.NotFound?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
