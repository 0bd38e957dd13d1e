/*
 * Reads and writes FpsDefaultBankResponse, where is_default_bank is required and result_code is
 * optional. fromJson collects values into nullable locals while walking the object. It throws as
 * soon as is_default_bank holds null, and throws again after the loop if that key never appeared.
 * toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FpsDefaultBankResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FpsDefaultBankResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_default_bank", "result_code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefaultBank")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  override fun fromJson(reader: JsonReader): FpsDefaultBankResponse {
    // Held as Boolean? so that an absent key can be told apart from a false value, and a missing
    // key is then caught at the constructor call.
    var isDefaultBank: Boolean? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isDefaultBank = booleanAdapter.fromJson(reader)
          if (isDefaultBank == null) {
            throw Util.unexpectedNull("isDefaultBank", "is_default_bank", reader)
          }
        }
        1 -> resultCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body of {"result_code":"0"} reaches this point with isDefaultBank still null,
    // so it throws a missing-property error instead of building the response.
    return FpsDefaultBankResponse(
        isDefaultBank = isDefaultBank ?: throw Util.missingProperty("isDefaultBank",
            "is_default_bank", reader),
        resultCode = resultCode)
  }

  override fun toJson(writer: JsonWriter, value: FpsDefaultBankResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_default_bank")
    booleanAdapter.toJson(writer, value.isDefaultBank)
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("FpsDefaultBankResponse").append(')') }
}
