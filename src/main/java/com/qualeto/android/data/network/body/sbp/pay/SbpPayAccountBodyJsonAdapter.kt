/*
 * Reads and writes SbpPayAccountBody as a JSON object with token and apply. token may be absent or
 * null. apply must appear with a non-null boolean, and reading fails otherwise, with a separate
 * error for each case. Writing always emits both keys.
 */
package com.qualeto.android.data.network.body.sbp.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SbpPayAccountBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SbpPayAccountBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "apply")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "apply")

  override fun fromJson(reader: JsonReader): SbpPayAccountBody {
    var token: String? = null
    var apply: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> token = stringAdapter.fromJson(reader)
        1 -> {
          apply = booleanAdapter.fromJson(reader)
          // A key that is present with a null value is reported as an unexpected null, which is
          // distinct from a missing key.
          if (apply == null) {
            throw Util.unexpectedNull("apply", "apply", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached when the object ended without an apply key, for example {"token":"x"}, because apply
    // has no default to fall back on.
    if (apply == null) {
      throw Util.missingProperty("apply", "apply", reader)
    }
    return SbpPayAccountBody(
        token = token,
        apply = apply
    )
  }

  /**
   * Writes token first and then apply, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: SbpPayAccountBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("apply")
    booleanAdapter.toJson(writer, value_.apply)
    writer.endObject()
  }

  /**
   * The first argument, 39, equals the length of the label string passed with it.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(39, "GeneratedJsonAdapter(SbpPayAccountBody)")
}
