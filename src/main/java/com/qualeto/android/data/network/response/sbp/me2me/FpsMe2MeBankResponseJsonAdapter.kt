/*
 * Reads and writes FpsMe2MeBankResponse as a JSON object with the keys banks and result_code. The
 * constructor builds a key table and one adapter per field. fromJson scans the object once into
 * local variables and then builds the response. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.me2me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FpsMe2MeBankResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FpsMe2MeBankResponse>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is banks and 1 is result_code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banks", "result_code")

  /**
   * Asking for a parameterized List type means each element is read by the adapter Moshi supplies
   * for Me2MeBankResponse.
   */
  private val banksAdapter: JsonAdapter<List<Me2MeBankResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Me2MeBankResponse::class.java), emptySet(), "banks")

  private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  public override fun fromJson(reader: JsonReader): FpsMe2MeBankResponse {
    var banks: List<Me2MeBankResponse>? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both fields are nullable, so an absent key or a JSON null leaves the value null without
        // error. If a key appears twice, its last value wins.
        0 -> banks = banksAdapter.fromJson(reader)
        1 -> resultCode = resultCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FpsMe2MeBankResponse(
        banks = banks,
        resultCode = resultCode
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: FpsMe2MeBankResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    banksAdapter.toJson(writer, value.banks)
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FpsMe2MeBankResponse").append(')') }
}
