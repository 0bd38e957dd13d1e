/*
 * Reads and writes MainBankOtpCodeBody as a JSON object with the keys code and stan, both optional
 * strings. Reading skips unknown keys and never fails on a missing key. Writing emits both keys in
 * a fixed order.
 */
package com.qualeto.android.data.network.body.sbp.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter

class MainBankOtpCodeBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MainBankOtpCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "stan")

  /**
   * One adapter serves both fields; the name argument only labels error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * A repeated key overwrites the earlier value, so the last one read wins.
   */
  override fun fromJson(reader: JsonReader): MainBankOtpCodeBody {
    var code: String? = null
    var stan: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> code = stringAdapter.fromJson(reader)
        1 -> stan = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MainBankOtpCodeBody(
        code = code,
        stan = stan
    )
  }

  /**
   * A null body at the top level is refused rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: MainBankOtpCodeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("stan")
    stringAdapter.toJson(writer, value_.stan)
    writer.endObject()
  }

  /**
   * The first argument, 41, equals the length of the label string passed with it.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(MainBankOtpCodeBody)")
}
