/*
 * Converts a PlasticDisabled error to and from a JSON object whose only known key is
 * "status_code". fromJson skips every other key. It creates the object with no arguments and
 * replaces statusCode only when the key was read. toJson always writes that one key.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.PlasticDisabled
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_PlasticDisabledJsonAdapter(moshi: Moshi) : JsonAdapter<PlasticDisabled>() {
  /**
   * Index 0 here is the only branch in fromJson that reads a value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): PlasticDisabled {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, but an absent key does not.
        0 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // An unmatched name is not consumed by selectName, so the name and its value are skipped
          // together.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlasticDisabled().apply {
        // For example, {} leaves the constructor's statusCode, while {"status_code": 403} sets
        // 403.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlasticDisabled?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity matches the text length: 21 + 21 + 1 = 43.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.PlasticDisabled").append(')')
    }
}
