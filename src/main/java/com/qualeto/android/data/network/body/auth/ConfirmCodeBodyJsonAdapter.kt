/*
 * Reads and writes ConfirmCodeBody as a two-key JSON object, using one String adapter for both
 * fields. fromJson collects the values into nullable locals and builds the object only after the
 * closing brace, so an explicit null fails at its key while a missing key fails at the end.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

class ConfirmCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmCodeBody>() {
  /**
   * Index 0 is phone_number and 1 is code in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "phoneNumber")

  override fun fromJson(reader: JsonReader): ConfirmCodeBody {
    var phoneNumber: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull right away, so {"phone_number":null,"code":"1"}
        // fails before code is read.
        0 -> phoneNumber =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field missing fails here; for example, {"code":"1234"} alone throws missingProperty
    // for phoneNumber.
    return ConfirmCodeBody(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ConfirmCodeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = DbHelpers.buildPrefixed(37, "GeneratedJsonAdapter(ConfirmCodeBody)")
}
