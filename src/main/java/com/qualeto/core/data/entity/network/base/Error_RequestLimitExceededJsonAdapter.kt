/*
 * Converts a RequestLimitExceeded error to and from a JSON object that carries only "status_code".
 * On read, unknown keys are skipped. The no-argument object gets statusCode only when the key was
 * found, and otherwise keeps its own default. On write, just that one key is produced.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.core.data.entity.network.base.Error.RequestLimitExceeded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Error_RequestLimitExceededJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestLimitExceeded>() {
  /**
   * selectName maps "status_code" to 0 and every other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "statusCode")

  public override fun fromJson(reader: JsonReader): RequestLimitExceeded {
    var statusCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null status_code throws here, while a missing key does not.
        0 -> statusCode = intAdapter.fromJson(reader)
             ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // The name and its value are both skipped, since selectName leaves an unknown name
          // unread.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestLimitExceeded().apply {
        // For example, {"status_code": 429} sets 429, and a body without the key keeps the
        // default.
        this.statusCode = statusCode ?: this.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, value: RequestLimitExceeded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity equals the text length: 21 + 26 + 1 = 48.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Error.RequestLimitExceeded").append(')')
    }
}
