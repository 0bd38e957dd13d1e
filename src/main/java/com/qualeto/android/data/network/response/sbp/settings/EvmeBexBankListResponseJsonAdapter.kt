/*
 * Reads and writes EvmeBexBankListResponse as a JSON object with the keys banks and result_code.
 * fromJson walks the object once, sends each known key to a nested adapter taken from the Moshi
 * instance, and builds the response only after the loop. toJson writes both keys in a fixed order
 * and hands the list to the Bank adapter that Moshi resolves.
 */
package com.qualeto.android.data.network.response.sbp.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class EvmeBexBankListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EvmeBexBankListResponse>() {
  /**
   * Index order here sets the branches in fromJson: 0 is banks and 1 is result_code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banks", "result_code")

  private val nullableListOfBankAdapter: JsonAdapter<List<@JvmSuppressWildcards
      EvmeBexBankListResponse.Bank>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvmeBexBankListResponse.Bank::class.java), emptySet(),
      "banks")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  override fun fromJson(reader: JsonReader): EvmeBexBankListResponse {
    var banks: List<EvmeBexBankListResponse.Bank>? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that never appears leaves its variable null, and a key seen twice keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> banks = nullableListOfBankAdapter.fromJson(reader)
        1 -> resultCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EvmeBexBankListResponse(
        banks = banks,
        resultCode = resultCode)
  }

  override fun toJson(writer: JsonWriter, value: EvmeBexBankListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    nullableListOfBankAdapter.toJson(writer, value.banks)
    writer.name("result_code")
    nullableStringAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EvmeBexBankListResponse").append(')') }
}
