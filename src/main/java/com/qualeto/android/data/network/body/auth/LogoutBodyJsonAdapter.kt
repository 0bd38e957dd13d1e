/*
 * Converts LogoutBody to and from a one-key JSON object. fromJson reads refresh_token if it is
 * present, skips any other key and builds LogoutBody after the closing brace; a missing or null
 * refresh_token yields a null refreshToken rather than an error.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers

class LogoutBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "refreshToken")

  override fun fromJson(reader: JsonReader): LogoutBody {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated refresh_token key keeps the last value read.
        0 -> refreshToken = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutBody(
        refreshToken = refreshToken
    )
  }

  /**
   * Refuses null rather than writing JSON null for the whole body.
   */
  override fun toJson(writer: JsonWriter, value_: LogoutBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }

  /**
   * Builds the description through DbHelpers.buildPrefixed from a numeric argument and the adapter
   * label.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(32, "GeneratedJsonAdapter(LogoutBody)")
}
