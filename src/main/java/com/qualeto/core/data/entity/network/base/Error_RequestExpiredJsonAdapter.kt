/*
 * Converts a RequestExpired error to and from a JSON object with the single known key
 * "status_code". fromJson skips all other keys and builds the object with no arguments. It assigns
 * statusCode afterwards only if the key was read. toJson writes that key alone.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.RequestExpired
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_RequestExpiredJsonAdapter(moshi: Moshi) : JsonAdapter<RequestExpired>() {
  /**
   * "status_code" is index 0, the only value branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): RequestExpired {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and an absent key is tolerated.
        0 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // selectName does not consume an unmatched name, so the name and its value are skipped
          // to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestExpired().apply {
        // For example, {"status_code": 410} sets 410, and {} keeps the constructor's statusCode.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: RequestExpired?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity is the exact text length: 21 + 20 + 1 = 42.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Error.RequestExpired").append(')')
    }
}
