/*
 * Reads and writes SessionResponse as a JSON object with four snake_case keys, tying each key's
 * position in options to one field. fromJson gathers values into local nullable variables as keys
 * arrive in any order, then builds the response after the object closes. toJson writes the same
 * four keys back in a fixed order. No key is required, so an empty object yields a response with
 * every field null.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class SessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SessionResponse>() {
  /**
   * Each name's index here is its branch number in fromJson, so reordering this list without
   * reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "access_token",
      "refresh_token",
      "session_timeout",
      "analytics_distinct_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which turns a JSON null
   * into null where the primitive int adapter would fail.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sessionTimeout")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): SessionResponse {
    reader.beginObject()
    var accessToken: String? = null
    var refreshToken: String? = null
    var sessionTimeout: Int? = null
    var analyticsDistinctId: String? = null
    while (reader.hasNext()) {
      // A repeated key is decoded again and overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) 
        1 -> refreshToken = stringAdapter.fromJson(reader) 
        2 -> sessionTimeout = intAdapter.fromJson(reader) 
        3 -> analyticsDistinctId = stringAdapter.fromJson(reader) 
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionResponse(
        accessToken = accessToken,
        refreshToken = refreshToken,
        sessionTimeout = sessionTimeout,
        analyticsDistinctId = analyticsDistinctId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("session_timeout")
    intAdapter.toJson(writer, value_.sessionTimeout)
    writer.name("analytics_distinct_id")
    stringAdapter.toJson(writer, value_.analyticsDistinctId)
    writer.endObject()
  }

  /**
   * 37 is the exact output length: 21 characters of prefix, 15 for the class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SessionResponse").append(')') }
}
