/*
 * Converts a RateChanged error to and from a JSON object with the single known key "status_code".
 * On read, unknown keys are skipped. The object is built with no arguments, and statusCode is
 * assigned afterwards only when the key was found. On write, only that key is emitted.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.RateChanged
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_RateChangedJsonAdapter(moshi: Moshi) : JsonAdapter<RateChanged>() {
  /**
   * selectName returns 0 for "status_code" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): RateChanged {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, but omitting the key is allowed.
        0 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // The unmatched name is not consumed by selectName, so the name and its value are both
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RateChanged().apply {
        // For example, {} keeps the constructor's statusCode, while {"status_code": 400} sets 400.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: RateChanged?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity equals the text length: 21 + 17 + 1 = 39.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Error.RateChanged").append(')')
    }
}
