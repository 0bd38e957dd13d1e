/*
 * Converts a Refused error to and from a JSON object with "description" and "status_code".
 * fromJson accepts the keys in any order. It passes description, which may be null, to the
 * constructor. It then overwrites statusCode only if the key was read. toJson writes both keys in
 * the same fixed order each time.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.Refused
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_RefusedJsonAdapter(moshi: Moshi) : JsonAdapter<Refused>() {
  /**
   * The indices 0 and 1 in this list are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): Refused {
    var description: String? = null
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike status_code, this value has no null check, and a missing key leaves description
        // null.
        0 -> description = stringAdapter.fromJson(reader)
        // A JSON null for status_code throws here.
        1 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName does not consume an unknown name, so both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Refused(
        description = description
    ).apply {
        // An absent status_code keeps the constructor default, while {"status_code": 451} sets
        // 451.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: Refused?) {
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
   * The capacity is the exact length: 21 + 13 + 1 = 35.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Error.Refused").append(')')
    }
}
