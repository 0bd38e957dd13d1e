/*
 * Handles JSON for Error.OptionAlreadySet, whose only serialized field is status_code. Reading
 * consumes the whole JSON object, builds the object from its no-argument constructor and then
 * assigns statusCode. Writing always emits status_code, even when it still holds the default.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_OptionAlreadySetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.OptionAlreadySet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  /**
   * The capacity 44 equals the length of the produced text,
   * GeneratedJsonAdapter(Error.OptionAlreadySet).
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Error.OptionAlreadySet").append(')')
      }

  public override fun fromJson(reader: JsonReader): Error.OptionAlreadySet {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return Error.OptionAlreadySet().apply {
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.OptionAlreadySet?) {
    // A null value is rejected, so callers that need null support must use this adapter's
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }
}
