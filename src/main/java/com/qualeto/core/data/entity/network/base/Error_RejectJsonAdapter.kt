/*
 * Converts a Reject error to and from a JSON object with "description" and "status_code". Unlike
 * the optional description in the other error types, this one is required on read. A JSON null for
 * it fails as soon as it is read. A missing key fails only after the whole object has been
 * consumed. statusCode is set after construction only when present.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.Reject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_RejectJsonAdapter(moshi: Moshi) : JsonAdapter<Reject>() {
  /**
   * The order here gives description index 0 and status_code index 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): Reject {
    var description: String? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("description", "description", reader)
        1 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          reader.skipName()
          // An unknown value is skipped after its name, which selectName leaves unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Reject(
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    ).apply {
      // A missing status_code keeps the constructor's value.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Reject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity matches the text length: 21 + 12 + 1 = 34.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Error.Reject").append(')')
    }
}
