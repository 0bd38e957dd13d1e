/*
 * Maps EmailRequestBody to and from a JSON object with the keys email and token, both optional.
 * fromJson has no required fields, so an empty object {} yields EmailRequestBody(null, null), and
 * unknown keys are skipped.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers

class EmailRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<EmailRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "token")

  /**
   * One adapter serves both fields, and its null results are stored as they are.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "email")

  override fun fromJson(reader: JsonReader): EmailRequestBody {
    var email: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        1 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailRequestBody(
        email = email,
        token = token
    )
  }

  /**
   * Both keys are written on every call, email first and then token, even when their values are
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: EmailRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * Builds the description through DbHelpers.buildPrefixed from a numeric argument and the adapter
   * label.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(EmailRequestBody)")
}
