/*
 * Reads and writes BanksResponse as a JSON object with keys banks, country and result_code. The
 * list and the country go to the adapters the Moshi instance resolves for List<BankResponse> and
 * CountryResponse, so each element is parsed by whatever adapter Moshi finds for BankResponse.
 * result_code goes through a nullable String adapter. Keys may arrive in any order; missing ones
 * leave the field null and unknown ones are skipped.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class BanksResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BanksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banks", "country", "result_code")

  /**
   * Types.newParameterizedType builds the List<BankResponse> type at runtime, because a class
   * literal cannot carry the type argument. The last argument is only the field name Moshi uses in
   * error messages.
   */
  private val listOfBankResponseAdapter: JsonAdapter<List<BankResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BankResponse::class.java),
      emptySet(), "banks")

  private val countryResponseAdapter: JsonAdapter<CountryResponse?> =
      moshi.adapter(CountryResponse::class.java, emptySet(), "country")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  override fun toString(): String = "GeneratedJsonAdapter(BanksResponse)"

  override fun fromJson(reader: JsonReader): BanksResponse {
    var banks: List<BankResponse>? = null
    var country: CountryResponse? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banks = listOfBankResponseAdapter.fromJson(reader)
        1 -> country = countryResponseAdapter.fromJson(reader)
        2 -> resultCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BanksResponse(
        banks = banks,
        country = country,
        resultCode = resultCode
    )
  }

  /**
   * Passing null throws at once. A nullable BanksResponse has to be written through nullSafe(),
   * which wraps this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: BanksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    listOfBankResponseAdapter.toJson(writer, value_.banks)
    writer.name("country")
    countryResponseAdapter.toJson(writer, value_.country)
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }
}
