/*
 * Converts Error.TooFrequentRequest between its object form and JSON with a single "status_code"
 * key. The read loop matches names against options and discards the rest. The result is built
 * empty, and its status code is filled in afterwards. toJson writes the key with the same
 * spelling.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter

class Error_TooFrequentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Error.TooFrequentRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("status_code")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

  /**
   * 46 covers the 21-character prefix, the 24-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.TooFrequentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): Error.TooFrequentRequest {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          // A null status code is rejected with the Util.missingProperty exception.
          if (statusCode == null) {
              throw Util.missingProperty("statusCode", "status_code", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Error.TooFrequentRequest()
    // The elvis operator keeps the constructor's statusCode when the object had no "status_code".
    result.statusCode = statusCode ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value: Error.TooFrequentRequest?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("status_code")
      JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
  }
}
