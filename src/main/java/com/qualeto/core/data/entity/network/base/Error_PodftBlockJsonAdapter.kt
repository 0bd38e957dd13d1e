/*
 * Converts a PodftBlock error to and from a JSON object carrying only "status_code". Any other key
 * is skipped on read. The object is built without arguments and then gets statusCode only if the
 * key appeared. toJson writes just that key.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.PodftBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_PodftBlockJsonAdapter(moshi: Moshi) : JsonAdapter<PodftBlock>() {
  /**
   * The index of "status_code" here, 0, must match the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): PodftBlock {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status_code throws here, while an absent key falls back to the default.
        0 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName leaves an unknown name unread, so the name and its value are skipped to
          // stay aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodftBlock().apply {
        // For example, {"status_code": 409} sets 409, and a body without the key keeps the
        // constructor's value.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: PodftBlock?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 + 16 + 1 = 38.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Error.PodftBlock").append(')')
    }
}
